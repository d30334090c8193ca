// Stand-in for compose-foundation's LazySaveableStateHolderProvider: a SaveableStateWrapper, saved with SaveableMapSaver,
// becomes the saveable-state registry of [content] and is handed to it as its holder, over a remembered real holder.
package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import b1.d_2

@Composable
internal fun LazySaveableStateHolderProvider(content: @Composable (SaveableStateHolder) -> Unit) {
    val registry = LocalSaveableStateRegistry.current
    val saver = Saver(save = SaveableMapSaver, restore = { restored: Map<String, List<Any?>> -> SaveableStateWrapper(registry, restored) })
    val wrapper = rememberSaveable(registry, saver = saver) { SaveableStateWrapper(registry, null) }
    CompositionLocalProvider(LocalSaveableStateRegistry provides wrapper) {
        wrapper.wrappedHolderState.value = d_2.Of(rememberSaveableStateHolder())
        content(wrapper)
    }
}
