package app.blog.fragments

import androidx.lifecycle.ViewModelProvider
import app.settings.sheet.ProgressListener
import app.splash.LoadingStateViewModel
import profileview.Callback

/** The delete-account sheet's confirm: deletes the account, then the profile clears the session. */
class DeleteConfirmListener(private val fragment: ProfileFragment, private val callback: Callback) : ProgressListener {
    override fun onConfirm() {
        // Activity-scoped, so other screens of the same activity observe isDeleted.
        val state = ViewModelProvider(fragment.requireActivity())[LoadingStateViewModel::class.java]
        // postValue lets the lambda set the flag from any thread.
        ProgressCallback(fragment) { state.isDeleted.postValue(true) }.onConfirm()
        callback.onConfirmed()
    }

    override fun onDismiss() {}
}
