/*
 * Checks that SaveableMapSaver returns null for a wrapper with no registered providers, and that
 * once a "count" provider exists it saves each key's value as a one-element list.
 */
package app.compose.state

import androidx.compose.runtime.saveable.SaverScope
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaveableMapSaverTest {
    @Test
    fun anEmptyWrapperSavesNothingOtherwiseItsValues() {
        val wrapper = SaveableStateWrapper(null, null)
        val scope = SaverScope { true }

        assertNull(SaveableMapSaver(scope, wrapper))
        wrapper.registerProvider("count") { 5 }

        assertEquals(mapOf("count" to listOf(5)), SaveableMapSaver(scope, wrapper))
    }
}
