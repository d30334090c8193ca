// Stand-in for an R8-renamed Compose foundation-layout name: c0.c_2 is Arrangement (a = Start, c = Top, the Row and
// Column defaults); hands on to androidx.compose.foundation.layout.Arrangement.
package c0

import androidx.compose.foundation.layout.Arrangement

object c_2 {
    @JvmStatic
    val a: Arrangement.Horizontal get() = Arrangement.Start

    @JvmStatic
    val c: Arrangement.Vertical get() = Arrangement.Top
}
