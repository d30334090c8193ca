// Stand-in for Compose ui's ComposeUiNode.Companion setters under invented names: MeasureSetter is SetMeasurePolicy,
// LocalsSetter SetResolvedCompositionLocals; hand on to z1.e_2.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uinode

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.layout.MeasurePolicy
import s0.LocalValues
import z1.e_2

class NodeSetters private constructor() {
    companion object {
        internal object MeasureSetter : (ComposeUiNode, MeasurePolicy) -> Unit {
            override fun invoke(node: ComposeUiNode, rule: MeasurePolicy) = e_2.a_2.f_4(node, rule)
        }

        internal object LocalsSetter : (ComposeUiNode, LocalValues) -> Unit {
            override fun invoke(node: ComposeUiNode, locals: LocalValues) = e_2.a_2.e_4(node, locals.map)
        }
    }
}
