package colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Colours become packed ARGB ints, e.g. opaque white gives 0xFFFFFFFF, which is -1 as an Int.
 */
object ColorUtils {
    /** A Compose colour as an Android colour int. */
    fun resolveColor(color: Color): Int = color.toArgb()
}
