// Stand-in for an R8-renamed Compose foundation-layout name: c0.d1_2.a is rowMeasurePolicy (Row's measure policy);
// hands on to androidx.compose.foundation.layout.rowMeasurePolicy (@PublishedApi internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import s0.j_2

object d1_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: j_2): MeasurePolicy =
        composer.call { rowMeasurePolicy(arrangement, alignment) }
}
