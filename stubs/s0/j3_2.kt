// Stand-in for an R8-renamed Compose runtime name: s0.j3_2 is Updater; hands on to androidx.compose.runtime.Updater.set.
package s0

import androidx.compose.runtime.Updater

object j3_2 {
    /** Updater.set: on insertion, or when [value] differs from the remembered one, remembers it and applies [block]. */
    @JvmStatic
    fun <T, V> a(composer: j_2, value: V, block: T.(V) -> Unit) = Updater<T>(composer.composer).set(value, block)
}
