// Stand-in for an R8-renamed Compose ui name: z1.e_2 is ComposeUiNode and a_2 its companion (b_4 = Constructor,
// f_4 = SetMeasurePolicy, e_4 = SetResolvedCompositionLocals, i = SetCompositeKeyHash); hands on to
// androidx.compose.ui.node.ComposeUiNode.Companion (ComposeUiNode is @PublishedApi internal, so these are internal too).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z1

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

class e_2 private constructor() {
    object a_2 {
        internal val b_4: () -> ComposeUiNode get() = ComposeUiNode.Constructor
        internal val e_4: ComposeUiNode.(CompositionLocalMap) -> Unit get() = ComposeUiNode.SetResolvedCompositionLocals
        internal val f_4: ComposeUiNode.(MeasurePolicy) -> Unit get() = ComposeUiNode.SetMeasurePolicy
        internal val i: ComposeUiNode.(Int) -> Unit get() = ComposeUiNode.SetCompositeKeyHash
    }
}
