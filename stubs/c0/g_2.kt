// Stand-in for an R8-renamed Compose foundation-layout name: c0.g_2.c is rememberBoxMeasurePolicy (Box's measure
// policy); hands on to androidx.compose.foundation.layout.rememberBoxMeasurePolicy (@PublishedApi internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package c0

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import s0.j_2

object g_2 {
    @JvmStatic
    fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: j_2): MeasurePolicy =
        composer.call { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
}
