// Stand-in for an R8-renamed Compose foundation-layout name: androidx.compose.foundation.layout.f_2 holds the size
// modifiers (Size.kt); hands on to androidx.compose.foundation.layout.width/height/fillMax*. Sizes come in dp (Float).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object f_2 {
    /** Size.kt's FillWholeMaxSize element, i.e. Modifier.fillMaxSize(). */
    @JvmStatic
    val c: Modifier get() = Modifier.fillMaxSize()

    /** modifier.fillMaxWidth(). */
    @JvmStatic
    fun f(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** modifier.height(height.dp). */
    @JvmStatic
    fun g(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** modifier.size(size.dp). */
    @JvmStatic
    fun l(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** modifier.width(width.dp). */
    @JvmStatic
    fun o(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** modifier.fillMaxHeight(). */
    @JvmStatic
    fun p(modifier: Modifier): Modifier = modifier.fillMaxHeight()
}
