// Stand-in for an R8-renamed Compose ui-graphics name: k1.v_2 holds Color.Companion's constants; d, the fill of the row
// inside the white card, is taken as Color.White (in declaration order Black, DarkGray, Gray, LightGray, White, the 4th
// kept constant is White once R8 has dropped one unused earlier one). Hands on to Color.White, as its packed value (Long).
package k1

import androidx.compose.ui.graphics.Color

object v_2 {
    @JvmStatic
    val d: Long get() = Color.White.value.toLong()
}
