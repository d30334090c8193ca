/*
 * Signs a user in or registers them by email and password through LoginViewModel, then stores the
 * result. Login and register answers both go to onSignedIn, which saves the login data and asks
 * for the profile with the new token. When the profile arrives it is saved, the logged-in flag is
 * set, the activity's loading state is cleared and the screen closes. Register first asks whether
 * the email is already known, and only registers when it is not. Every failure shows the same
 * message.
 */
package app.blog.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.evrilio.android.R
import app.evrilio.android.databinding.FragmentLoginBinding
import app.evrilio.android.network.models.login.LoginData
import app.splash.LoadingStateViewModel
import app.splash.LoginViewModel
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import config.AppConfig
import listeners.TitleBarListener
import network.PagesResult
import network.RepositoryProvider
import network.SettingsManager
import prefs.saveString
import presenters.LoginRepository

/**
 * Email and password sign-in, with register and forgot-password. A signed-in user is saved where
 * the profile reads it ("isLoggedIn", "login_data", "user_profile_data").
 */
class LoginFragment : BaseFragment<LoginViewModel, FragmentLoginBinding, LoginRepository>(), TitleBarListener {

    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    override fun createRepository(): LoginRepository = LoginRepository(RepositoryProvider.getService())

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginBinding =
        FragmentLoginBinding.inflate(inflater, container, false)

    /**
     * The email is trimmed but the password is kept exactly as typed, so leading or trailing
     * spaces in a password are sent.
     */
    private val email get() = binding.email.text.toString().trim()
    private val password get() = binding.password.text.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitleBarHeading(getString(R.string.login))
        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        binding.titleBar.setTitleBarListener(this)
        binding.btnLogin.setOnClickListener {
            if (filled(email, password)) {
                // Sign-in is sent with AppConfig.masterToken, because the user's own token only
                // exists after this answer arrives.
                viewModel.performLogin(hashMapOf("email_address" to email, "password" to password), AppConfig.masterToken)
            }
        }
        // Register does not register directly. It asks the server whether the email exists, and
        // the verifyUserResult observer below decides what happens next.
        binding.btnRegister.setOnClickListener { if (filled(email, password)) viewModel.verifyUser(email) }
        binding.forgotPassword.setOnClickListener {
            if (email.isEmpty()) binding.message.setText(R.string.enter_email) else viewModel.forgotPassword(email)
        }

        viewModel.verifyUserResult.observe(viewLifecycleOwner) { result ->
            val exists = (result as? PagesResult.PagesSuccess)?.data?.exists ?: return@observe
            if (exists) binding.message.setText(R.string.already_registered) else viewModel.register(email, password)
        }
        // Login and register both answer with LoginData, so they share onSignedIn.
        viewModel.loginResult.observe(viewLifecycleOwner) { onSignedIn(it) }
        viewModel.registerResult.observe(viewLifecycleOwner) { onSignedIn(it) }
        viewModel.profileResult.observe(viewLifecycleOwner) { result ->
            val user = (result as? PagesResult.PagesSuccess)?.data?.user ?: return@observe showError()
            // The steps run in this order: profile saved, flag set, loading cleared, then pop.
            // Whatever reads these values after the screen closes finds them already set.
            SettingsManager.saveProfile(requireContext(), Gson().toJson(user))
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putBoolean("isLoggedIn", true).apply()
            // LoadingStateViewModel is scoped to the activity, so posting false here reaches every
            // screen of the activity that observes isLoading.
            ViewModelProvider(requireActivity())[LoadingStateViewModel::class.java].isLoading.postValue(false)
            parentFragmentManager.popBackStack()
        }
        viewModel.forgotPasswordResult.observe(viewLifecycleOwner) { result ->
            if (result is PagesResult.PagesSuccess) binding.message.text = result.data.message else showError()
        }
    }

    /** An empty email or password is refused before any call. */
    private fun filled(email: String, password: String): Boolean {
        // Returns true only when both values are non-empty. A filled email with an empty password
        // shows the prompt and returns false.
        if (email.isEmpty() || password.isEmpty()) binding.message.setText(R.string.enter_email_password)
        return email.isNotEmpty() && password.isNotEmpty()
    }

    /** Keeps the login answer and fetches the user's profile with its access token. */
    private fun onSignedIn(result: PagesResult<LoginData>) {
        // A failed answer stops here, so no login data is saved and no profile is requested.
        val login = (result as? PagesResult.PagesSuccess)?.data ?: return showError()
        requireContext().saveString(Gson().toJson(login), "login_data")
        // A missing token is sent as an empty string.
        viewModel.fetchProfile(login.token.orEmpty())
    }

    private fun showError() = binding.message.setText(R.string.login_failed)

    override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) = handleLeftButtonClick(button, this)
}
