package app.settings.sheet

/** What SettingsBottomSheet reports: its confirm button, then every dismissal. */
interface ContentCallback {
    fun onConfirm()
    fun onDismiss()
}

/** The sheet's callback, as the screens that set it with setProgressListener name it. */
typealias ProgressListener = ContentCallback
