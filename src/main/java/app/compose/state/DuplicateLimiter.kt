/*
 * Limits how many retained subcomposition slots share one content type, and lets a slot be reused
 * only for a key of the same content type, both judged by the supplied SlotKeyProvider.
 */
package app.compose.state

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import java.util.LinkedHashMap

internal class DuplicateLimiter(
    private val keySelector: SlotKeyProvider
) : SubcomposeSlotReusePolicy {
    private val counts = LinkedHashMap<Any?, Int>()

    override fun areCompatible(prevKey: Any?, nextKey: Any?): Boolean {
        return keySelector.getContentType(prevKey) == keySelector.getContentType(nextKey)
    }

    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        counts.clear()
        val iterator = slotIds.iterator()
        while (iterator.hasNext()) {
            val other = iterator.next()
            val key = keySelector.getContentType(other)
            val count = (counts[key] ?: 0)
            // Once seven slots of one type are kept in this pass, each further slot of that type
            // is removed; the eighth and ninth, for example, are dropped.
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
