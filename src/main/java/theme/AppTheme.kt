package theme

object AppTheme {
    /** Whether the chosen language lays out right to left. */
    var isRtl: Boolean = false

    enum class BorderStyle { LIGHT, DARK, DEFAULT }

    /** The brand colours the app's settings give, if any. */
    var theme: ThemeColors? = null

    fun loadTheme(): ThemeColors? = theme
}
