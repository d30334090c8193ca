/*
 * Gives a composable a press effect: resting 20 pixels up, it animates down to its laid-out
 * position while held and back on release. A remembered PressState picks the offset target,
 * PressTranslationLayer applies it and PressClickCoroutine flips the state from pointer events.
 */
package app.animation.press

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.interaction.MutableInteractionSource

fun Modifier.pressClickEffect() = composed {
    val pressState = remember { mutableStateOf(PressState.Idle) }
    val scale = animateFloatAsState(
        if (pressState.value == PressState.Pressed) 0f else -20f
    )

    this.graphicsLayer { PressTranslationLayer(scale).invoke(this) }
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = EmptyClickAction
        ).pointerInput(pressState.value) {
            // Keying pointerInput on the state restarts this block after each change, so each run
            // handles exactly one transition.
            PressClickCoroutine(pressState).invoke(this)
        }
}
