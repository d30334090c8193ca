/*
 * Feeds a DuplicateLimiter keyed by each slot id's first letter ten "a" slots and one "b" slot,
 * then checks which ids are compatible and which survive retention.
 */
package app.compose.state

import androidx.collection.MutableOrderedScatterSet
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy.SlotIdsSet
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuplicateLimiterTest {
    @Test
    fun slotsOfOneContentTypeAreReusableAndAtMostSevenKept() {
        val limiter = DuplicateLimiter { (it as String).first() }
        val ids = SlotIdsSet(MutableOrderedScatterSet<Any?>().apply { (1..10).forEach { add("a$it") }; add("b1") })

        limiter.getSlotsToRetain(ids)

        assertTrue(limiter.areCompatible("a1", "a2"))
        assertFalse(limiter.areCompatible("a1", "b1"))
        // Ids a8 to a10 are removed, leaving seven of type "a"; the lone "b" stays, and insertion
        // order is kept.
        assertEquals((1..7).map { "a$it" } + "b1", ids.toList())
    }
}
