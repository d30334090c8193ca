package app.settings.sheet

/** The texts of a SettingsBottomSheet dialog; a null text keeps the dialog's default. */
open class SettingsTexts {
    /**
     * All four start null, so an unset text keeps the default.
     */
    var title: String? = null
    var message: String? = null
    var cancelText: String? = null
    var confirmText: String? = null
}
