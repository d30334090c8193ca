/*
 * Runs app start-up. It restores the saved master token and either requests a token, runs the init
 * call or goes straight to settings. These calls are chained token → init → settings through the
 * view model's LiveData observers. A successful settings response is saved to shared preferences
 * with the default language, and then an optional forced-update check runs. Once the update is
 * skipped or accepted, showAdOrNavigate stores the sorted monetization list, walks the active
 * app-open entries through showAdAt and finally replaces the container with HomeFragment.
 * SettingsManager.instance is shared state: it is created on demand, and its cached response is
 * cleared before loading and after each save.
 */
package app.blog.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import app.evrilio.android.R
import app.evrilio.android.network.response.settingsResponse.AppMonetizationData
import app.evrilio.android.network.response.settingsResponse.SettingsResponse
import base.BaseFragment
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import config.AppConfig
import app.evrilio.android.databinding.SplashBinding
import network.AppMonetizationComparator
import network.PagesResult
import api.CmsApiService
import network.RepositoryProvider
import network.SettingsManager
import prefs.PrefsUtil
import prefs.saveString
import presenters.SplashRepository
import utils.AppUtils
import app.splash.SplashViewModel

class SplashFragment : BaseFragment<SplashViewModel,SplashBinding,SplashRepository>() {
    /**
     * This is fixed at true, so checkForUpdates and onResume always take the update path.
     */
    private val shouldCheckUpdate = true
    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createRepository(): SplashRepository {
        val cmsApiService = RepositoryProvider.getService() as CmsApiService
        return SplashRepository(cmsApiService)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SplashBinding {
        return SplashBinding.inflate(inflater, container, false)
    }

    override fun logScreenEntry() {
        AppUtils.log("Inside Splash Fragment")
        AppUtils.logValue(AppConfig.appInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("client_id", "0")
        requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("client_secret", "0")


        // Both an empty string and "0" are treated below as no saved token.
        val token = PrefsUtil.getString(requireContext(), "masterToken")
        AppConfig.masterToken = token

        // Makes sure a shared instance exists, then drops any cached response before settings are
        // requested.
        if (SettingsManager.instance == null) {
            SettingsManager.instance = SettingsManager()
        }
        (SettingsManager.instance ?: SettingsManager()).cachedResponse = null


        // There are three start paths. With no token: getToken, then init and settings through the
        // observers. With a token and saved settings: getInitApi, then settings. With a token
        // only: getSettings directly, skipping init.
        if (token.isEmpty() || token == "0") {
            viewModel.getToken()
        } else {

            val loadedData = PrefsUtil.getString(requireContext(), "settingsData")
            if (loadedData != "0" && (loadedData.length > 0)) {
                viewModel.getInitApi(token)
            } else {
                viewModel.getSettings(token)
            }
        }

        // The observers are attached after the calls above start. LiveData still delivers a value
        // set earlier once the view lifecycle is active.
        viewModel.apply {

            tokenLiveData.observe(viewLifecycleOwner, Observer { result ->
                // A failed token call leaves the splash on screen.
                val token = ((result as? PagesResult.PagesSuccess)?.data?.token) ?: return@Observer
                // The token is kept in memory and in preferences, so the next launch skips
                // getToken.
                AppConfig.masterToken = token
                requireContext().saveString(token, "masterToken")
                viewModel.getInitApi(token)
            })

            // The init response is not read, so any emission, success or failure, moves on to
            // settings with the current master token.
            initApiLiveData.observe(viewLifecycleOwner, Observer { response ->

                viewModel.getSettings(AppConfig.masterToken)
            })

            settingsLiveData.observe(viewLifecycleOwner, Observer { response ->
                // Saved where SettingsManager and the next launch read them.
                if (response is PagesResult.PagesSuccess) {
                    requireContext().saveString(Gson().toJson(response.data), "settingsData")
                    // Uses general1's default_language, or "0" when general1 or the field is null.
                    requireContext().saveString(response.data.general1?.default_language ?: "0", "defaultLang")
                    // Drops the response cached before this save.
                    SettingsManager.instance?.cachedResponse = null
                    // LanguageFragment reads this as its fallback when no languageName is saved.
                    requireContext().saveString(getDefaultLanguageName(), "defLanguageName")
                }
                // Runs whether or not the settings call succeeded.
                checkForUpdates()
            })
        }
    }

    private fun checkForUpdates() {
        if (!shouldCheckUpdate) {
            showAdOrNavigate()
            return
        }

        if (SettingsManager.instance == null) {
            SettingsManager.instance = SettingsManager()
        }
        // Missing settings or a missing flag yield null, which, like any value other than 1, skips
        // the update and goes to ads.
        val forceUpdate = (SettingsManager.instance ?: SettingsManager()).loadSettings(requireContext())?.general1?.force_app_to_update_latest_version
        if (forceUpdate == 1) {
            try {
                val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                AppUtils.log("Checking for updates")

                // Both listeners receive this fragment. The success listener decides whether an
                // update starts, and a failure goes to FailedUpdateListener.
                appUpdateInfoTask.addOnSuccessListener(ApplyUpdateListener(appUpdateManager, this))
                appUpdateInfoTask.addOnFailureListener(FailedUpdateListener(this))
            } catch (e: Exception) {
                // If creating the manager or adding listeners throws, the error is only printed
                // and neither showAdOrNavigate nor navigation runs.
                e.printStackTrace()
            }
        } else {
            showAdOrNavigate()
        }
    }

    fun showAdOrNavigate() {
        if (SettingsManager.instance == null) {
            SettingsManager.instance = SettingsManager()
        }
        val settingsResponse = (SettingsManager.instance ?: SettingsManager()).loadSettings(requireContext())
        // With no loaded settings this returns without navigating, so the splash stays on screen.
        if (settingsResponse == null) {
            return
        }
        val appMonetisationList = settingsResponse.appMonetizationData

        if (appMonetisationList != null) {
            if (SettingsManager.instance == null) {
                SettingsManager.instance = SettingsManager()
            }
            val context = requireContext()

            var sortedData: List<AppMonetizationData> = settingsResponse.appMonetizationData!!
            try {
                // If the comparator throws, the unsorted list is kept and still saved.
                sortedData = sortedData.sortedWith(AppMonetizationComparator())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val json = Gson().toJson(sortedData)

            // Save app monetization data into shared preferences
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit {
                    putString("app_monetization_data", json)
                }

            // Filters the original list, not sortedData, so the chain follows the loaded order.
            // E.g. three entries, one an inactive app_open, give adsSize 2 if the other two are
            // active app_open.
            val validAds = appMonetisationList.filter {
                it.adStatus == "active" && it.type == "app_open"
            }

            val adsSize = validAds.size
            AppUtils.log("Ads Size === $adsSize")

            // Zero valid ads go straight home; otherwise the chain starts at index 0.
            if (adsSize > 0) {
                showAdAt(0, validAds, settingsResponse)
            } else {
                navigateToHome()
            }

        } else {
            navigateToHome()
        }
    }




    fun navigateToHome() {
        // Does nothing if the fragment is detached. The transaction is not committed once state is
        // saved, because commit would throw IllegalStateException.
        if (isAdded) {
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, HomeFragment())
            // Unlike GettingStartedFragment, this replace goes on the back stack.
            transaction.addToBackStack(null)
            if (!isStateSaved) {
                transaction.commit()
            }
        }
    }


    /**
     * It is registered as a property initializer, before the fragment is created, as
     * registerForActivityResult requires. Any result other than RESULT_OK finishes the activity,
     * and RESULT_OK continues to showAdOrNavigate.
     */
    val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                requireActivity().finish()
            }else if (result.resultCode == Activity.RESULT_OK) {
                showAdOrNavigate()
            }
        }

    val adDelayHandler = android.os.Handler(android.os.Looper.getMainLooper())

    override fun onResume() {
        super.onResume()

        if(shouldCheckUpdate) {
            val requireContext = requireContext()
            val appUpdateManager: AppUpdateManager = requireContext.let {
                AppUpdateManagerFactory.create(
                    it
                )
            }
            // This runs on every resume, so an immediate update that was interrupted is offered
            // again when the user comes back; only one that checkForUpdates started is resumed.
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    // Request the update.
                    appUpdateManager.startUpdateFlowForResult(
                        // Pass the intent that is returned by 'getAppUpdateInfo()'.
                        appUpdateInfo,
                        // an activity result launcher registered via registerForActivityResult
                        updateLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    )
                }
            }
        }
    }

    // Goes through the app-open ads one after another, then opens the home screen
    fun showAdAt(index: Int, ads: List<AppMonetizationData>, settingsResponse: SettingsResponse?) {
        // An ad without a unit id is skipped: the chain goes on to the next one, or home. The
        // index must be below ads.size.
        if (ads[index].androidAdUnitId == null) {
            // E.g. with three ads, a missing id at index 2 goes home, while a missing id at index
            // 0 recurses to index 1.
            if (index == ads.size - 1) navigateToHome() else showAdAt(index + 1, ads, settingsResponse)
            return
        }
        requireActivity()

        // The last index goes home, and any other index recurses with index + 1. For three ads the
        // calls run 0 → 1 → 2 → navigateToHome within this single call stack.
        val showAdCallback = {
            requireActivity()
            val onShowAdComplete = {
                if(index == ads.size -1){
                    navigateToHome()
                }else{
                    showAdAt(index + 1, ads, settingsResponse)
                }
            }
            onShowAdComplete()
        }

        showAdCallback()
    }

    /**
     * Like navigateToHome, but it passes fromSplash=true to HomeFragment and commits through the
     * commit helper without checking isStateSaved.
     */
    private fun openFragmentFromSplash() {
        val mainFragment = HomeFragment()
        val args = Bundle()
        args.putBoolean("fromSplash", true)
        mainFragment.arguments = args
        if (isAdded) {
            requireActivity().supportFragmentManager.commit {
                replace(R.id.container, mainFragment)
                addToBackStack(null)
            }
        }
    }
}
