package app.gallery

import app.evrilio.android.ui.activities.HomeActivity
import app.settings.sheet.ProgressListener
import app.settings.sheet.SettingsBottomSheet

class ExitDialogListener(
    private val dialog: SettingsBottomSheet,
    private val activity: HomeActivity,
) : ProgressListener {
    /**
     * Dismisses the sheet, then closes this activity and those below it with the same affinity.
     * onDismiss does nothing.
     */
    override fun onConfirm() {
        dialog.dismiss()
        activity.finishAffinity()
    }

    override fun onDismiss() {
    }

}
