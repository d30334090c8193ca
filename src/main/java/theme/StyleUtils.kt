package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

object StyleUtils {
    /** One colour paints solid, several paint a left-to-right gradient. */
    fun toBrush(colors: List<Color>): Brush =
        if (colors.size == 1) SolidColor(colors[0]) else Brush.horizontalGradient(colors)
}
