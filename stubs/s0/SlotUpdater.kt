// Stand-ins for Compose runtime names under invented names: SlotUpdater.set is Updater.set (hands on to s0.j3_2) and
// LocalValues a CompositionLocalMap to set on a node.
package s0

import androidx.compose.runtime.CompositionLocalMap

object SlotUpdater {
    @JvmStatic
    fun <T, V> set(composer: j_2, value: V, setter: T.(V) -> Unit) = j3_2.a(composer, value, setter)
}

class LocalValues(@JvmField val map: CompositionLocalMap)
