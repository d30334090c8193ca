/*
 * Acts on the answer to a Play in-app update check for the splash screen, either starting an
 * immediate update or letting the splash go on.
 */
package app.blog.fragments

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** Starts the immediate update when Play has one; otherwise the splash goes on. */
class ApplyUpdateListener(
    private val appUpdateManager: AppUpdateManager,
    private val fragment: SplashFragment
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        // Both checks are needed: an update can be available but allowed only as a flexible
        // update, and then the splash simply continues.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            // The result of the update flow goes to the splash fragment's updateLauncher, not to
            // this listener.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo, fragment.updateLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
            )
        } else {
            fragment.showAdOrNavigate()
        }
    }
}
