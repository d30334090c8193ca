// Stand-in for an R8-renamed Compose foundation name: i0.g_2.a(size) is RoundedCornerShape(size.dp); hands on to
// androidx.compose.foundation.shape.RoundedCornerShape.
package i0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object g_2 {
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
