/*
 * Logs out when the user confirms the logout sheet. It shows the profile's progress bar and asks
 * the profile's view model to log out with a ClearSessionAction, whose action sets the activity's
 * shared loading state to false.
 */
package app.blog.fragments

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.settings.sheet.ProgressListener
import app.splash.LoadingStateViewModel
import profileview.LogoutCallback

/** The logout sheet's confirm: logs out, clears the session and redraws the profile. */
class LogoutConfirmListener(private val fragment: ProfileFragment, private val callback: LogoutCallback) :
    ProgressListener {
    override fun onConfirm() {
        fragment.binding.progressBar.visibility = View.VISIBLE
        val state = ViewModelProvider(fragment.requireActivity())[LoadingStateViewModel::class.java]
        fragment.viewModel.logout(ClearSessionAction(fragment) { state.isLoading.postValue(false) })
        // The callback runs as soon as the logout has been started, without waiting for it to
        // finish.
        callback.onConfirmed()
    }

    override fun onDismiss() {}
}
