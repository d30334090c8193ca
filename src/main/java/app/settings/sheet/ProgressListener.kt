package app.settings.sheet

/** What SettingsBottomSheet reports: its confirm button, then every dismissal. */
interface ProgressListener {
    /**
     * Neither callback takes arguments, so the sheet passes no data back.
     */
    fun onConfirm()
    fun onDismiss()
}
