package theme

object AppTheme {
    /** Whether the chosen language lays out right to left. */
    var isRtl: Boolean = false

    enum class BorderStyle { LIGHT, DARK, DEFAULT }
}
