package app.compose.state

import b1.d_2
import b1.h
import java.util.LinkedHashSet
import s0.j_2
import s0.o1_2

/**
 * Routes save and restore to delegate, and keyed content to the holder in wrappedHolderState. Keys
 * still in registeredKeys are handed to the holder before each save.
 */
internal class SaveableStateWrapper(
    parentRegistry: h?,
    restored: Map<String, List<Any>>?
) : h, d_2 {

    private class CanBeSavedFilter(
        private val parentRegistry: h?
    ) : (Any) -> Boolean {

        override fun invoke(value: Any): Boolean {
            // With no parent registry, every value counts as saveable.
            return parentRegistry?.a(value) ?: true
        }
    }

    private val delegate: h = b1.i_2(restored, CanBeSavedFilter(parentRegistry))

    internal val wrappedHolderState: o1_2<d_2?> = yc.d_2.D(null)

    internal val registeredKeys = LinkedHashSet<Any>()

    override fun a(value: Any): Boolean = delegate.a(value)

    /**
     * The holder calls run before delegate.b() is read, so the map reflects them.
     */
    override fun b(): Map<String, List<Any>> {
        val holder = wrappedHolderState.value
        if (holder != null) {
            registeredKeys.forEach { holder.f(it) }
        }
        return delegate.b()
    }

    override fun c(key: String): Any? = delegate.c(key)

    override fun d(key: String, valueProvider: () -> Any?): h.a_2 =
        delegate.d(key, valueProvider)

    override fun e(key: Any, valueProvider: (j_2, Int) -> Unit, composer: j_2, changed: Int) {
        val composer = composer.r(-697180401)
        // e and f need the holder set; while it is null they throw IllegalArgumentException.
        val holder = wrappedHolderState.value
            ?: throw IllegalArgumentException("null wrappedHolder")
        holder.e(key, valueProvider, composer, changed and 0x70 or 0x208)
        // The effect keyed on key drops it from registeredKeys and returns a KeyDisposableResult
        // for this key.
        s0.l0_2.a(key, {
            registeredKeys.remove(key)
            KeyDisposableResult(this@SaveableStateWrapper, key)
        }, composer)
        val scope = composer.V()
        if (scope != null) {
            // On restart, e runs again with the same key and provider, and with the lowest bit of
            // changed set.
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
