// Stand-in for an R8-renamed Compose foundation-layout name: androidx.compose.foundation.layout.b_2 holds
// Modifier.aspectRatio; hands on to androidx.compose.foundation.layout.aspectRatio.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object b_2 {
    /** modifier.aspectRatio(ratio) (width first). */
    @JvmStatic
    fun a(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}
