// Stand-in for an R8-renamed Compose ui name: x1.c1_2 is SubcomposeSlotReusePolicy (a = areCompatible, b =
// getSlotsToRetain) and a_2 its SlotIdsSet; a real policy over the real set.
package x1

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy

interface c1_2 : SubcomposeSlotReusePolicy {
    fun a(slotId: Any?, reusableSlotId: Any?): Boolean
    fun b(slotIds: a_2)

    override fun areCompatible(slotId: Any?, reusableSlotId: Any?) = a(slotId, reusableSlotId)
    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) = b(a_2(slotIds))

    class a_2(private val ids: SubcomposeSlotReusePolicy.SlotIdsSet) {
        fun iterator(): MutableIterator<Any?> = ids.iterator() as MutableIterator<Any?>
    }
}
