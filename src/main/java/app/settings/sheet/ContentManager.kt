package app.settings.sheet

/** The texts of a SettingsBottomSheet dialog; a null text keeps the dialog's default. */
open class ContentManager {
    var title: String? = null
    var message: String? = null
    var cancelText: String? = null
    var confirmText: String? = null
}

/** The sheet's texts, as the profile screen names them. */
typealias SettingsTexts = ContentManager
