// Stand-in for an R8 helper class of Compose foundation-layout code: c0.f1_2.a(modifier) is a Row child's
// Modifier.weight(1f) (RowScope.weight through the internal RowScopeInstance); c0.f1_2.b is the outlined tail of
// Updater.set for the composite key hash (remember the value, apply the setter to the node). Hands on to the real
// RowScope and androidx.compose.runtime.Composer.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package c0

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import s0.j_2

object f1_2 {
    @JvmStatic
    fun a(modifier: Modifier): Modifier = with(RowScopeInstance) { modifier.weight(1f) }

    @JvmStatic
    internal fun b(remembered: Int, composer: j_2, applied: Int, block: ComposeUiNode.(Int) -> Unit) {
        composer.composer.updateRememberedValue(remembered)
        composer.composer.apply(applied, block)
    }
}
