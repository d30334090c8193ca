// Stand-in for compose-foundation's onDispose result in LazySaveableStateHolder.SaveableStateProvider: a disposed key is
// registered again with its wrapper.
package app.compose.state

import androidx.compose.runtime.DisposableEffectResult

internal class KeyDisposableResult(private val wrapper: SaveableStateWrapper, private val key: Any) : DisposableEffectResult {
    override fun dispose() {
        wrapper.registeredKeys += key
    }
}
