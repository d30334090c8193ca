/*
 * Checks that scaledSum(2, 3, 31) gives (1 + 3) * 31, and that crossing states 1, 2 and 3 map to
 * their names while 0 gives "null".
 */
package app.diagnostics

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrossingUtilsTest {
    @Test
    fun unboxedCrossingStatesAreFoldedAndNamed() {
        assertEquals((1 + 3) * 31, CrossingUtils.scaledSum(2, 3, 31))
        assertEquals(listOf("CROSSED", "NOT_CROSSED", "COLLAPSED", "null"), listOf(1, 2, 3, 0).map(CrossingUtils::crossingStateName))
    }
}
