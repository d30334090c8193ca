// Stand-in for an R8-renamed Compose ui-graphics name: k1.x_2 holds the Color functions (ColorKt); hands on to
// androidx.compose.ui.graphics.Color / toArgb. A colour travels as its packed value (Long), as in compiled code.
package k1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object x_2 {
    /** Color(argb). */
    @JvmStatic
    fun b(argb: Int): Long = Color(argb).value.toLong()

    /** Color(red, green, blue), opaque. */
    @JvmStatic
    fun e(red: Int, green: Int, blue: Int): Long = Color(red, green, blue).value.toLong()

    /** color.toArgb(). */
    @JvmStatic
    fun i(color: Long): Int = Color(color.toULong()).toArgb()
}
