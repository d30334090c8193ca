// Stand-in for an R8-renamed Compose foundation name: androidx.compose.foundation.c_2 holds Modifier.background;
// hands on to androidx.compose.foundation.background. Colours come as the packed Color value (Long).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object c_2 {
    /** modifier.background(color, shape). */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** modifier.background(color) with the default RectangleShape. */
    @JvmStatic
    fun c(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))
}
