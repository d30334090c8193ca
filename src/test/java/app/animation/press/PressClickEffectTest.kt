/*
 * Renders a 100 dp text box carrying the press click effect in a Robolectric activity and follows
 * its top edge in root coordinates through a touch down and up. The test clock is advanced after
 * each step so each animation finishes before the position is read.
 */
package app.animation.press

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PressClickEffectTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun top() = compose.onNodeWithTag("press").fetchSemanticsNode().boundsInRoot.top

    @Test
    fun contentSettlesWhilePressedAndRisesAgainOnRelease() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Text("Press", Modifier.size(100.dp).pressClickEffect().testTag("press")) }
        // At rest the node's top is expected at -20, above the root's origin, and pressing is
        // expected to bring it to 0.
        assertEquals(-20f, top(), 0.01f)

        compose.onNodeWithTag("press").performTouchInput { down(Offset(10f, 10f)) }
        // A full second on the manual clock, then waitForIdle, lets the press animation run to its
        // end before the bounds are read.
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
        assertEquals(0f, top(), 0.01f)

        compose.onNodeWithTag("press").performTouchInput { up() }
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
        assertEquals(-20f, top(), 0.01f)
    }
}
