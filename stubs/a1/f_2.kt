// Stand-in for an R8-renamed Compose helper class: a1.f_2.r0(width, modifier, brush, shape) is
// modifier.border(width.dp, brush, shape), q0(modifier, width, color, shape) the same with a packed Color (Long);
// hands on to androidx.compose.foundation.border.
package a1

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object f_2 {
    @JvmStatic
    fun r0(width: Float, modifier: Modifier, brush: Brush, shape: Shape): Modifier =
        modifier.border(width.dp, brush, shape)

    @JvmStatic
    fun q0(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)
}
