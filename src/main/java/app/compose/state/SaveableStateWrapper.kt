/*
 * Wraps a SaveableStateRegistry built from the restored data and forwards registry calls to it,
 * while passing key-based calls to a holder set later in wrappedHolderState. Saving first calls
 * the holder's f for each registered key, then reads the delegate's map. The holder must be set
 * before e or f runs, or they throw.
 */
package app.compose.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateRegistry
import b1.d_2
import java.util.LinkedHashSet
import s0.j_2

internal class SaveableStateWrapper(
    parentRegistry: SaveableStateRegistry?,
    restored: Map<String, List<Any?>>?
) : SaveableStateRegistry, d_2 {

    /**
     * Accepts every value when there is no parent registry; otherwise the parent decides.
     */
    private class CanBeSavedFilter(
        private val parentRegistry: SaveableStateRegistry?
    ) : (Any) -> Boolean {

        override fun invoke(value: Any): Boolean {
            return parentRegistry?.canBeSaved(value) ?: true
        }
    }

    private val delegate: SaveableStateRegistry = SaveableStateRegistry(restored, CanBeSavedFilter(parentRegistry))

    internal val wrappedHolderState: MutableState<d_2?> = mutableStateOf(null)

    /**
     * Keys passed to the holder during save; e removes a key in the callback it gives to
     * s0.l0_2.a.
     */
    internal val registeredKeys = LinkedHashSet<Any>()

    override fun canBeSaved(value: Any): Boolean = delegate.canBeSaved(value)

    /**
     * The holder calls run before delegate.performSave() is read, so the map reflects them.
     */
    override fun performSave(): Map<String, List<Any?>> {
        val holder = wrappedHolderState.value
        if (holder != null) {
            registeredKeys.forEach { holder.f(it) }
        }
        return delegate.performSave()
    }

    override fun consumeRestored(key: String): Any? = delegate.consumeRestored(key)

    override fun registerProvider(key: String, valueProvider: () -> Any?): SaveableStateRegistry.Entry =
        delegate.registerProvider(key, valueProvider)

    override fun e(key: Any, valueProvider: (j_2, Int) -> Unit, composer: j_2, changed: Int) {
        val composer = composer.r(-697180401)
        val holder = wrappedHolderState.value
            ?: throw IllegalArgumentException("null wrappedHolder")
        // Keeps only bits 0x70 of changed and sets 0x208, so a changed of 0x35 is passed on as
        // 0x238.
        holder.e(key, valueProvider, composer, changed and 0x70 or 0x208)
        s0.l0_2.a(key, {
            registeredKeys.remove(key)
            KeyDisposableResult(this@SaveableStateWrapper, key)
        }, composer)
        // When composer.V() returns a scope, its d reruns e with the same key and provider, with
        // bit 1 added to changed.
        val scope = composer.V()
        if (scope != null) {
            scope.d = { nestedComposer: j_2, _: Int ->
                val updatedChanged = b3.b_2.c(changed or 1)
                e(key, valueProvider, nestedComposer, updatedChanged)
            }
        }
    }

    override fun f(key: Any) {
        val holder = wrappedHolderState.value
            ?: throw IllegalArgumentException("null wrappedHolder")
        holder.f(key)
    }
}
