package theme

import androidx.compose.ui.graphics.Color
import app.evrilio.android.R

/** The app's colours for Compose content. */
object AppColors {
    val backgroundPrimary = Color(0xFFFFFFFF)
    val backgroundSecondary = Color(0xFFF4F6FA)
    /**
     * Fully transparent (alpha 0), unlike overlaySecondary at 0x66, which is 102/255, about 40%.
     */
    val overlayPrimary = Color(0x00000000)
    val overlaySecondary = Color(0x66000000)
    val tilePrimary = Color(0xFFF4F6FA)
    val baseColor = Color(0xFFFFFFFF)
    val textSecondary = Color(0xFF1B1F2A)
    val darkBackground = Color(0xFF1B1F2A)
    val lightColor = Color(0xFFFFFFFF)
    val darkColor = Color(0xFF1B1F2A)
    val secondaryDark = Color(0xFFB8BFCC)
    val bodyLight = Color(0xFF5D6475)
    val borderLight = Color(0xFFE3E6EC)
    val cancelLight = Color(0xFF1B1F2A)
    val buttonTextDefault = Color(0xFFFFFFFF)

    /** The appearance the user chose. */
    var themeMode: AppTheme.BorderStyle = AppTheme.BorderStyle.DEFAULT

    /**
     * darkText is the light shade meant for dark backgrounds, and lightText the dark one.
     */
    val darkText = Color(0xFFF4F6FA)
    val lightText = Color(0xFF1B1F2A)

    /** The screen background for the appearance. */
    fun background(): Color = if (themeMode == AppTheme.BorderStyle.DARK) darkBackground else lightColor

    /**
     * DEFAULT counts as light here, as it does in background().
     */
    fun defaultTextColor(): Color = if (themeMode == AppTheme.BorderStyle.DARK) lightColor else darkColor

    /** Text on a button: [onTheme] on the theme's colour when there is one, else [default]. */
    fun themedColor(default: Color, onTheme: Color, themeColor: String?): Color = if (themeColor != null) onTheme else default

    /** A button's colours: the theme's, or [light]/[dark] by the appearance. */
    fun themedBackground(light: Color, dark: Color, theme: ThemeColors?): List<Color> =
        theme?.colors?.takeIf { it.isNotEmpty() }?.map { toColor(ColorStop(it)) }
            ?: listOf(primaryColor().takeIf { themeMode != AppTheme.BorderStyle.DARK } ?: dark)

    /** The message of the no-internet state. */
    fun noInternet(): Int = R.string.no_internet

    /** The message of the error state. */
    fun error(): Int = R.string.something_went_wrong

    /**
     * Fixed values that no setting changes.
     */
    fun primaryColor(): Color = Color(0xFF2F6FED)
    fun secondaryColor(): Color = Color(0xFF8A93A6)

    /** The colours of a colour setting, or [start] to [end] where there is none. */
    fun gradientColors(start: Color, end: Color, gradient: ColorGradient?): List<Color> =
        gradient?.colorStops?.takeIf { it.isNotEmpty() }?.map { toColor(it) } ?: listOf(start, end)

    /** The colour of one stop for content on [background]; [default] where there is none. */
    fun solidColor(background: Color, default: Color, stop: ColorStop?): Color = if (stop != null) toColor(stop) else default

    /**
     * parseColor accepts #RRGGBB and #AARRGGBB and throws IllegalArgumentException on anything
     * else. The opacity replaces any alpha in the hex, so #80FF0000 with "1" comes out opaque. A
     * non-numeric opacity counts as 1, and "1.5" is clamped to 1.
     */
    private fun toColor(stop: ColorStop): Color {
        val argb = android.graphics.Color.parseColor(stop.color)
        return Color(argb).copy(alpha = (stop.opacity.toFloatOrNull() ?: 1f).coerceIn(0f, 1f))
    }
}
