// Stand-in for an R8-renamed Compose ui name: x1.s_2.a(modifier) is modifierMaterializerOf(modifier) (Kotlin name
// materializerOf, @PublishedApi internal), whose result is run as .c(updater, composer, flags); hands on to it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import s0.j_2
import s0.o2_2

object s_2 {
    @JvmStatic
    fun a(modifier: Modifier): Materializer = Materializer(materializerOf(modifier))

    /** The composable `SkippableUpdater<ComposeUiNode>.() -> Unit` that sets the materialized modifier on the node. */
    class Materializer internal constructor(private val update: @Composable SkippableUpdater<ComposeUiNode>.() -> Unit) {
        /** Runs it on the node being built; the real call works out its own $changed [flags]. */
        fun c(updater: o2_2, composer: j_2, flags: Int) = composer.call { update(SkippableUpdater(updater.composer.composer)) }
    }
}
