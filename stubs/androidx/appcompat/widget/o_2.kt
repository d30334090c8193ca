// Stand-in for an R8-renamed Compose ui name that R8 moved into androidx.appcompat.widget: o_2.m is Modifier.clip;
// hands on to androidx.compose.ui.draw.clip.
package androidx.appcompat.widget

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object o_2 {
    /** modifier.clip(shape). */
    @JvmStatic
    fun m(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
