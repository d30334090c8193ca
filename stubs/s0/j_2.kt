// Stand-in for an R8-renamed Compose runtime name: s0.j_2 is the Composer; hands on to androidx.compose.runtime.Composer.
package s0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

/** Wraps the composer of the running composition; decompiled composables take it as their `composer` argument. */
@OptIn(InternalComposeApi::class)
class j_2(val composer: Composer) {
    fun e(key: Int) = composer.startReplaceableGroup(key)
    fun E() = composer.endReplaceableGroup()
    fun f(): Any? = composer.rememberedValue()
    fun B(value: Any?) = composer.updateRememberedValue(value)
    fun C(): Int = composer.compositeKeyHashCode.hashCode()
    fun z(): CompositionLocalMap = composer.currentCompositionLocalMap
    fun v(): Applier<*> = composer.applier
    fun t() = composer.startReusableNode()
    fun m(): Boolean = composer.inserting
    fun <T> s(factory: () -> T) = composer.createNode(factory)
    fun A() = composer.useNode()
    fun F() = composer.endNode()
    fun u(): Boolean = composer.skipping
    fun i(value: Int): Boolean = composer.changed(value)
    fun x() = composer.skipToGroupEnd()
    fun <T> n(local: CompositionLocal<T>): T = composer.consume(local)
    fun r(key: Int) = j_2(composer.startRestartGroup(key))
    fun V() = composer.endRestartGroup()?.let(::RestartScope)

    class RestartScope(private val scope: ScopeUpdateScope) {
        var d: (j_2, Int) -> Unit = { _, _ -> }
            set(block) {
                field = block
                scope.updateScope { composer, flags -> block(j_2(composer), flags) }
            }
    }

    /** Composer.Companion. */
    object a_2 {
        /** Composer.Empty: what rememberedValue() answers for a slot not yet written. */
        val a: Any get() = Composer.Empty
    }

    /** Runs a composable call at this point of the composition, as compiled code does: with this composer, no flags. */
    @Suppress("UNCHECKED_CAST")
    internal fun <T> call(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)
}
