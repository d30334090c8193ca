// Stand-in for an R8-renamed Compose ui-graphics name: k1.v_2 holds Color.Companion's constants; d, the fill of the row
// inside the white card, is taken as Color.White (in declaration order Black, DarkGray, Gray, LightGray, White, the 4th
// kept constant is White once R8 has dropped one unused earlier one); c, the gallery thumbnail border, is then the 3rd
// kept one, taken as LightGray. Hands on to Color.White / Color.LightGray, as their packed values (Long).
package k1

import androidx.compose.ui.graphics.Color

object v_2 {
    @JvmStatic
    val c: Long get() = Color.LightGray.value.toLong()

    @JvmStatic
    val d: Long get() = Color.White.value.toLong()
}
