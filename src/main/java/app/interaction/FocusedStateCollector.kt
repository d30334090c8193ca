/*
 * Mirrors an InteractionSource's focus into a MutableState. Each Focus is kept until its matching
 * Unfocus arrives, and the state stays true while any Focus remains. The collect call suspends
 * until the flow ends.
 */
package app.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

@Suppress("SuspendFunctionOnCoroutineScope")
suspend fun CoroutineScope.collectFocusedState(
    interactionSource: InteractionSource,
    isFocusedState: MutableState<Boolean>
) {
    val focuses = mutableListOf<FocusInteraction.Focus>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is FocusInteraction.Focus -> focuses.add(interaction)
            is FocusInteraction.Unfocus -> focuses.remove(interaction.focus)
        }
        isFocusedState.value = focuses.isNotEmpty()
    }
}
