/*
 * Lets a signed-in user change their password. The save button reads both fields and, when both
 * are filled, sends them with the stored login token through AccountViewModel. The answer comes
 * back on refreshProfileLiveData, and the observer shows success or failure in the same message
 * view that shows input errors.
 */
package app.blog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.evrilio.android.R
import app.evrilio.android.databinding.FragmentChangePasswordBinding
import app.splash.AccountViewModel
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listeners.TitleBarListener
import network.PagesResult
import network.RepositoryProvider
import presenters.ProfileRepository
import utils.SettingsUtils

/** Changes the signed-in user's password. */
class ChangePasswordFragment : BaseFragment<AccountViewModel, FragmentChangePasswordBinding, ProfileRepository>(),
    TitleBarListener {

    override fun getViewModelClass(): Class<AccountViewModel> = AccountViewModel::class.java

    override fun createRepository(): ProfileRepository = ProfileRepository(RepositoryProvider.getService())

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangePasswordBinding =
        FragmentChangePasswordBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitleBarHeading(getString(R.string.title_change_password))
        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        binding.titleBar.setTitleBarListener(this)
        binding.btnSave.setOnClickListener {
            val old = binding.oldPassword.text.toString()
            val new = binding.newPassword.text.toString()
            // Only emptiness is checked here; the passwords are sent as typed, without trimming,
            // and any other rule is left to the server.
            if (old.isEmpty() || new.isEmpty()) {
                binding.message.setText(R.string.enter_email_password)
            } else {
                // With no saved login data the token becomes an empty string, and the request is
                // still sent.
                val token = SettingsUtils.loginData(requireContext())?.token.orEmpty()
                viewModel.changePassword(hashMapOf("old_password" to old, "new_password" to new), token)
            }
        }
        // If the LiveData already holds a value when this observer is added, that value is
        // delivered at once. Any result that is not PagesSuccess shows the failure text.
        viewModel.refreshProfileLiveData.observe(viewLifecycleOwner) { result ->
            binding.message.setText(if (result is PagesResult.PagesSuccess) R.string.password_changed else R.string.login_failed)
        }
    }

    override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) = handleLeftButtonClick(button, this)
}
