package theme

object AppTheme {
    /** Whether the chosen language lays out right to left. */
    var isRtl: Boolean = false

    /** Space (px) kept free under content, e.g. for a bottom bar, when the keyboard pads a page. */
    @JvmField var bottomOffset: Int = 0

    /**
     * applyStyle saves these as "Light", "Dark" and "Default".
     */
    enum class BorderStyle { LIGHT, DARK, DEFAULT }

    /** The brand colours the app's settings give, if any. */
    var theme: ThemeColors? = null

    fun loadTheme(): ThemeColors? = theme
}
