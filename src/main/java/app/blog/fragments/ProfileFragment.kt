/*
 * Shows the account profile screen. It loads the stored settings and the saved profile, builds a
 * ProfileUiState from them, and passes that state to a Compose ProfileScreen and to the title bar
 * inside the binding's profile view. The fragment itself is passed in as the ProfileActions
 * handler, so the screen's buttons call back into its navigate and sheet methods. onViewCreated
 * must load settingsResponse before the first populateProfileView call, because the state reads
 * login flags from it. Observers on the account view model and on the activity-shared
 * LoadingStateViewModel then rebuild the screen, save updated profiles, clear login prefs or move
 * to the login screen.
 */
package app.blog.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import app.evrilio.android.R
import app.evrilio.android.network.response.settingsResponse.SettingsResponse
import app.evrilio.android.ui.activities.HomeActivity
import app.settings.sheet.SettingsBottomSheet
import app.settings.sheet.SettingsTexts
import app.splash.AccountViewModel
import app.splash.LoadingStateViewModel
import base.BaseFragment
import api.CmsApiService
import network.PagesResult
import network.RepositoryProvider
import network.SettingsManager
import app.evrilio.android.databinding.FragmentProfileBinding
import prefs.PrefsUtil
import presenters.ProfileRepository
import profileview.Callback
import profileview.LogoutCallback
import profileview.ProfileActions
import profileview.ProfileScreen
import profileview.ProfileTitleBarListener
import profileview.ProfileUiState
import utils.SettingsUtils

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

import java.util.HashMap

class ProfileFragment : BaseFragment<AccountViewModel, FragmentProfileBinding, ProfileRepository>(), ProfileActions {
    /**
     * Stays null until onViewCreated loads it. While it is null, each guest-browsing check
     * compares null with 1 and so takes the branch that goes to LoginFragment.
     */
    var settingsResponse: SettingsResponse? = null

    /**
     * Obtained with activityViewModels, so the host activity owns it and other fragments of that
     * activity see the same isVerified, isLoginEnabled, isLoading, isError and isDeleted values.
     */
    private val settingsViewModel: LoadingStateViewModel by activityViewModels()

    override fun getViewModelClass(): Class<AccountViewModel> = AccountViewModel::class.java

    /**
     * Inflate the view using view binding
     *
     * @param inflater the layout inflator
     * @param container the container view
     * @return the inflated view
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(inflater, container, false)
    }

    /**
     * Create the repository
     *
     * @return Repository created
     */
    override fun createRepository(): ProfileRepository {
        val repository = RepositoryProvider.getService()
        return ProfileRepository(repository)
    }

    /**
     * Function to handle their title bar action
     *
     * @param append [AMSTitleBar.LeftButton]
     */
    override fun onTitleBarAction(append: AMSTitleBar.LeftButton) {
        // Delegates to the base class handler and passes this fragment as the target.
        handleLeftButtonClick(append, this)
    }

    /**
     * Shows a bottom sheet dialog asking the user to confirm or cancel the log out action.
     */
    override fun showLogoutSheet(emailId: LogoutCallback) {
        // The "bottom_sheet" argument tells the shared SettingsBottomSheet which sheet to act as,
        // here "logout". Its texts and dismissCallback are set on the same instance right after
        // show() is called.
        val fragmentManager = requireActivity().supportFragmentManager
        val sheet = SettingsBottomSheet()
        sheet.arguments = Bundle().apply {
            putString("bottom_sheet", "logout")
        }
        sheet.show(fragmentManager, sheet.tag)

        val texts = SettingsTexts()
        texts.title = getString(R.string.logout_title)
        texts.message = getString(R.string.want_to_logout)
        texts.cancelText = getString(R.string.cancel)
        texts.confirmText = getString(R.string.ok)
        sheet.texts = texts
        // The listener the sheet gets on dismissal receives both this fragment and the caller's
        // LogoutCallback.
        sheet.dismissCallback = LogoutConfirmListener(this, emailId)
    }

    /**
     * Shows a bottom sheet dialog asking the user to confirm or cancel the delete account action.
     */
    override fun showDeleteAccountSheet(emailId: Callback) {
        val fragmentManager = requireActivity().supportFragmentManager
        val sheet = SettingsBottomSheet()
        sheet.arguments = Bundle().apply {
            // Same flow as showLogoutSheet, but with the "delete" argument, the delete texts and a
            // DeleteConfirmListener that wraps the given Callback.
            putString("bottom_sheet", "delete")
        }
        sheet.show(fragmentManager, sheet.tag)

        val texts = SettingsTexts()
        texts.title = getString(R.string._deleteAccount)
        texts.message = getString(R.string._deletemessage)
        texts.cancelText = getString(R.string.cancel)
        texts.confirmText = getString(R.string.delete)
        sheet.texts = texts
        sheet.dismissCallback = DeleteConfirmListener(this, emailId)
    }

    /**
     * Rebuilds the whole UI state and replaces the Compose content on every call, so observers can
     * run it again at any time. It reloads the profile from SettingsManager each time, so a
     * profile saved just before shows up at once.
     */
    private fun populateProfileView() {
        if (SettingsManager.instance == null) {
            SettingsManager.instance = SettingsManager()
        }
        if (SettingsManager.instance == null) {
            HashMap<String, Any>()
            HashMap<String, Any>()
            HashMap<String, Any>()
        }

        // The profile may be null, for example for a guest. In that case every user-derived field
        // below falls back to empty text or false.
        val profile = SettingsManager.loadProfile(requireContext())
        val user = profile?.user

        val fromBottom = arguments?.getBoolean("fromBottom") ?: false
        // Title bar button choice: opened from the bottom bar with the menu enabled gives MENU,
        // and opened from the bottom bar without the menu gives NONE. Any other entry, including a
        // missing "fromBottom" argument (read as false), gives BACK. The cast to HomeActivity only
        // happens in the bottom-bar case.
        val leftButton = if (fromBottom) {
            if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                AMSTitleBar.LeftButton.MENU
            } else {
                AMSTitleBar.LeftButton.NONE
            }
        } else {
            AMSTitleBar.LeftButton.BACK
        }

        val config = ProfileUiState().apply {
            profileActions = this@ProfileFragment
            this.leftButton = leftButton
            settingsData = !SettingsUtils.isDisabledFlag(settingsResponse?.general1?.login_settings?.disable_login_signup_module)
            // Reads the login flag from the "CMS_SHARED_PREFERENCES" file and treats a missing key
            // as logged out.
            isLoggedIn = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)
            hasLoginData = SettingsUtils.hasLoginData(requireContext())
            showRewards = false
            showWishlist = false
            showOrders = false
            // Only a registerType of exactly 0 counts as registered. A null user gives false.
            isRegisteredUser = user?.registerType == 0
            heading = getString(R.string.profile_title_bar)
            disabledText = getString(R.string.guest)
            loginText = getString(R.string.login)
            // Both parts fall back to empty strings, so a missing user yields a single space. For
            // example, firstName "Ann" and no lastName give "Ann ".
            usernameText = "${user?.firstName ?: ""} ${user?.lastName ?: ""}"
            emailText = "${user?.email_address ?: ""}"
            rewardsText = getString(R.string.rewards)
            pointsText = "250 pts"
            wishListText = getString(R.string.wishlist)
            ordersText = getString(R.string.orders)
            addressText = getString(R.string.address)
            resetPasswordText = getString(R.string.title_change_password)
            logOutText = getString(R.string.logout)
            deleteAccountText = getString(R.string._deleteAccount)
            settingsText = getString(R.string.settings)
            chatWithUsText = getString(R.string.chat_with_us)
            emptyText = ""
            versionStr = "Version 1.1.16"
        }

        val profileView = binding.profileView
        profileView.titleBar.setTitleBarHeading(config.heading)
        profileView.titleBar.setLeftButton(config.leftButton)
        // The listener gets the config, which carries this fragment as profileActions, so title
        // bar taps reach onTitleBarAction.
        profileView.titleBar.setTitleBarListener(ProfileTitleBarListener(config))
        profileView.composeView.setContent {
            ProfileScreen(profileView, config)
        }
        profileView.tvVersionName.text = config.versionStr
    }

    override fun onProfileReset() {

    }

    override fun onDeleteConfirmed() {

    }

    override fun onLogoutConfirmed() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (SettingsManager.instance == null) {
            SettingsManager.instance = SettingsManager()
        }
        // Settings are loaded here, before the first render, because the UI state and the
        // observers below read login_settings from this field.
        settingsResponse = (SettingsManager.instance ?: SettingsManager()).loadSettings(requireContext())
        populateProfileView()

        // On logout success, hides the spinner and marks the shared model as verified. It then
        // goes to LoginFragment unless guest_browsing_allowed_bool is exactly 1. Results other
        // than success are ignored.
        viewModel.logoutLiveData.observe(viewLifecycleOwner){
            if(it is PagesResult.PagesSuccess) {
                binding.progressBar.visibility = View.GONE
                settingsViewModel.isVerified.value = true
                if (settingsResponse?.general1?.login_settings?.guest_browsing_allowed_bool != 1) {
                    navigateTo(LoginFragment())
                }
            }
        }

        // Only hides the spinner. Clearing prefs and navigating after a deletion happen in the
        // isDeleted observer.
        viewModel.deleteAccountLiveData.observe(viewLifecycleOwner){
            if (it is PagesResult.PagesSuccess) {
                binding.progressBar.visibility = View.GONE
            }
        }

        // Only a success that carries a non-null user is handled. The user is stored as JSON, and
        // the rebuild then reads it back through loadProfile.
        viewModel.updateProfileLiveData.observe(viewLifecycleOwner) { result ->
            if (result is PagesResult.PagesSuccess) {
                result.data.user?.let { user ->
                    if (SettingsManager.instance == null) {
                        SettingsManager.instance = SettingsManager()
                    }
                    if (SettingsManager.instance == null) {
                        HashMap<String, Any>()
                        HashMap<String, Any>()
                        HashMap<String, Any>()
                    }
                    SettingsManager.saveProfile(requireContext(), Gson().toJson(user))
                    populateProfileView()
                }
            }
        }

        // Any change to the shared loading or error value re-renders the screen with the current
        // stored data.
        settingsViewModel.isLoading.observe(viewLifecycleOwner) { populateProfileView() }
        settingsViewModel.isError.observe(viewLifecycleOwner) { populateProfileView() }
        // Drops the three stored login keys. Guests allowed (flag equal to 1) then see the rebuilt
        // screen in its logged-out form, and every other case goes to LoginFragment.
        settingsViewModel.isDeleted.observe(viewLifecycleOwner){
            PrefsUtil.clearPref(requireContext(), "isLoggedIn")
            PrefsUtil.clearPref(requireContext(), "login_data")
            PrefsUtil.clearPref(requireContext(), "user_profile_data")
            if (settingsResponse?.general1?.login_settings?.guest_browsing_allowed_bool != 1) {
                navigateTo(LoginFragment())
            } else {
                populateProfileView()
            }

        }
    }

    /**
     * Each navigation method passes a new fragment instance to the base navigateTo.
     */
    override fun navigateToChangePassword() {
        navigateTo(ChangePasswordFragment())
    }

    override fun navigateToSettings() {
        navigateTo(SettingsFragment())
    }

    override fun navigateToAddress() {
        navigateTo(AddressFragment())
    }

    override fun navigateToChat() {
        navigateTo(ChatWebViewFragment())
    }

    /**
     * Sets isLoginEnabled to false and opens LoginFragment whenever disable_login_signup_module is
     * not exactly 1, which includes a null settingsResponse. A value of 1 does nothing.
     */
    override fun navigateIfLoginDisabled() {
        if (settingsResponse?.general1?.login_settings?.disable_login_signup_module != 1) {
            settingsViewModel.isLoginEnabled.value = false
            navigateTo(LoginFragment())
        }
    }

}
