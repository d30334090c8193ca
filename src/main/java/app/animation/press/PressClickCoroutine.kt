/*
 * Moves a PressState one step per call from pointer input: Idle waits for a down and becomes
 * Pressed, and Pressed waits for release or cancellation and becomes Idle. Repeated presses need
 * the caller to restart it.
 */
package app.animation.press

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

class PressClickCoroutine(private val pressState: MutableState<PressState>) {
    class PressStateUpdater(private val pressState: MutableState<PressState>) {
        suspend fun AwaitPointerEventScope.invoke() {
            if (pressState.value == PressState.Pressed) {
                waitForUpOrCancellation()
                pressState.value = PressState.Idle
            } else {
                // Passing false lets a down already consumed elsewhere, such as by clickable,
                // still count.
                awaitFirstDown(false)
                pressState.value = PressState.Pressed
            }
        }
    }

    suspend fun invoke(pointerScope: PointerInputScope) {
        pointerScope.awaitPointerEventScope {
            with(PressStateUpdater(pressState)) { invoke() }
        }
    }
}
