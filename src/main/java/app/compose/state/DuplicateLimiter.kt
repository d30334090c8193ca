package app.compose.state

import java.util.LinkedHashMap
import x1.c1_2

internal class DuplicateLimiter(
    private val keySelector: SlotKeyProvider
) : c1_2 {
    private val counts = LinkedHashMap<Any?, Int>()

    /**
     * Two keys match when the selector maps them to equal values.
     */
    override fun a(prevKey: Any?, nextKey: Any?): Boolean {
        return keySelector.b(prevKey) == keySelector.b(nextKey)
    }

    /**
     * Keeps at most seven ids per selected key, in iteration order, and removes the rest. Ten ids
     * sharing one key leave seven.
     */
    override fun b(slotIds: c1_2.a_2) {
        counts.clear()
        val iterator = slotIds.iterator()
        while (iterator.hasNext()) {
            val other = iterator.next()
            val key = keySelector.b(other)
            val count = (counts[key] ?: 0)
            if (count == MAX_MULTIPLICITY) {
                iterator.remove()
            } else {
                counts[key] = count + 1
            }
        }
    }

    companion object {
        private const val MAX_MULTIPLICITY = 7
    }
}
