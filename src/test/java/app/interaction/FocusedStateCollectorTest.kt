/*
 * Checks that collectFocusedState tracks focus per interaction, so focused stays true while any
 * Focus still lacks its matching Unfocus. The unconfined dispatcher runs the collector as soon as
 * each emit happens, so every assertion sees the updated state without advancing time.
 */
package app.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class FocusedStateCollectorTest {
    @Test
    fun overlappingFocusStaysTrueUntilTheLastUnfocus() = runTest(UnconfinedTestDispatcher()) {
        val source = MutableInteractionSource()
        val focused = mutableStateOf(false)
        val job = launch { collectFocusedState(source, focused) }
        val first = FocusInteraction.Focus()
        val second = FocusInteraction.Focus()

        source.emit(first)
        source.emit(second)
        assertTrue(focused.value)
        source.emit(FocusInteraction.Unfocus(first))
        assertTrue(focused.value)
        source.emit(FocusInteraction.Unfocus(second))
        assertFalse(focused.value)
        // The collector keeps running while the source is live, so it is cancelled to let runTest
        // finish.
        job.cancel()
    }
}
