package app.blog.fragments

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.evrilio.android.services.LoginService
import app.evrilio.android.services.WorkerClass

/** "Continue" on the getting-started screen: listens on this device's realtime channel for the pairing data. */
class ContinueClickListener(private val fragment: GettingStartedFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.requireContext()
        try {
            // On Android 12 and later this throws an IllegalStateException subtype when a
            // foreground service may not start. Other exceptions are not caught.
            ContextCompat.startForegroundService(context, Intent(context, LoginService::class.java))
        } catch (e: IllegalStateException) {
            // No foreground service may start now: WorkManager opens the channel instead.
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(WorkerClass::class.java))
        }
    }
}
