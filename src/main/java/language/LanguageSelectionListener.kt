package language

/** Asked by the language view to confirm a chosen language. */
interface LanguageSelectionListener {
    /**
     * Both callbacks come from the view; the listener decides when to call them.
     */
    fun showLanguageSheet(
        languageName: String,
        languageCode: String,
        languageTitle: String,
        onCancel: () -> Unit,
        onLanguageChangeConfirm: () -> Unit
    )
}
