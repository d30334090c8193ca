// Stand-in for an R8-renamed Compose foundation-layout name: c0.o_2.a is columnMeasurePolicy (Column's measure
// policy); hands on to androidx.compose.foundation.layout.columnMeasurePolicy (@PublishedApi internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import s0.j_2

object o_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: j_2): MeasurePolicy =
        composer.call { columnMeasurePolicy(arrangement, alignment) }
}
