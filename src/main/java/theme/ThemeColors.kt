package theme

/** Brand colours as hex texts, the button colour first. */
class ThemeColors(val colors: List<String>?)
