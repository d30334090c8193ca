package app.blog.fragments

import com.google.android.gms.tasks.OnFailureListener

/** Play could not be asked for an update: the splash goes on without one. */
class FailedUpdateListener(private val fragment: SplashFragment) : OnFailureListener {
    /**
     * Every failure is treated alike, so start-up never stops here.
     */
    override fun onFailure(e: Exception) {
        fragment.showAdOrNavigate()
    }
}
