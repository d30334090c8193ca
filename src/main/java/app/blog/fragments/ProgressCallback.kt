/*
 * On confirm, shows the progress bar and asks the view model to delete the account, passing a
 * ClearSessionAction that wraps onDone. Dismissal does nothing.
 */
package app.blog.fragments

import android.view.View
import config.AppConfig
import app.settings.sheet.ProgressListener
import utils.SettingsUtils

class ProgressCallback(
    private val fragment: ProfileFragment,
    private val onDone: () -> Unit,
) : ProgressListener {
    override fun onConfirm() {
        val binding = fragment.binding
        binding.progressBar.visibility = View.VISIBLE
        // With no stored login data, the token sent is an empty string.
        fragment.viewModel
            .deleteAccount(AppConfig.deleteAccountUrl, SettingsUtils.loginData(fragment.requireContext())?.token.orEmpty(),
                ClearSessionAction(fragment, onDone))
    }

    override fun onDismiss() {}
}
