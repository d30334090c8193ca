// Stand-in for an R8-renamed Compose foundation-layout name: androidx.compose.foundation.layout.e_2 holds the padding
// modifiers; hands on to androidx.compose.foundation.layout.padding. Paddings come in dp (Float).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object e_2 {
    /** modifier.padding(all) on every side. */
    @JvmStatic
    fun d(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun e(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun f(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)
}
