package handlers

import android.content.Intent

/** Receives the activity results that BaseActivity forwards. */
fun interface ActivityResultHandler {
    /**
     * data may be null.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
