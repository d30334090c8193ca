/*
 * Hosts rememberSaveable state inside a LazySaveableStateHolderProvider keyed by the current item,
 * under a SaveableStateRegistry that the test swaps out itself to mimic a save and restore. The
 * registry, the shown flag and the item are state read by the composition, so changing them and
 * waiting for idle removes or rebuilds the tree.
 */
package app.compose.state

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaveableStateWrapperTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun itemStateOutlivesARestoreThroughTheHolderButADisposedItemsIsDroppedOnSave() {
        var registry = SaveableStateRegistry(null) { true }
        var shown by mutableStateOf(true)
        var item by mutableStateOf("a")
        lateinit var count: MutableState<Int>
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            if (shown) {
                CompositionLocalProvider(LocalSaveableStateRegistry provides registry) {
                    LazySaveableStateHolderProvider { holder -> holder.SaveableStateProvider(item) { count = rememberSaveable { mutableStateOf(0) } } }
                }
            }
        }
        // Saving first captures the live values; hiding and then showing forces a fresh
        // composition that restores from the new registry seeded with that save.
        fun restore() {
            val saved = registry.performSave()
            shown = false
            compose.waitForIdle()
            registry = SaveableStateRegistry(saved) { true }
            shown = true
            compose.waitForIdle()
        }
        compose.waitForIdle()

        count.value = 1
        restore()
        // The counter set to 1 survives the round trip through the holder.
        assertEquals(1, count.value)
        // Switching to "b" disposes item "a"'s provider, so the next save holds no entry for "a"
        // and returning to it starts the counter at 0.
        item = "b"
        compose.waitForIdle()
        restore()
        item = "a"
        compose.waitForIdle()

        assertEquals(0, count.value)
    }
}
