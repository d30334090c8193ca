// Stand-in for an R8-renamed Compose foundation name: fg.e0_2 is a BorderStroke, a its width (dp) and b its brush;
// e0_2.b(width, color) is BorderStroke(width.dp, color). Hands on to androidx.compose.foundation.BorderStroke.
package fg

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class e0_2(private val stroke: BorderStroke) {
    val a: Float get() = stroke.width.value
    val b: Brush get() = stroke.brush

    companion object {
        @JvmStatic
        fun b(width: Float, color: Long): e0_2 = e0_2(BorderStroke(width.dp, Color(color.toULong())))
    }
}
