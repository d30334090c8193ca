package app.compose.state

import b1.n_2

/**
 * An empty map becomes null, so nothing is saved when the wrapper has no entries.
 */
internal object SaveableMapSaver : (n_2, SaveableStateWrapper) -> Map<String, List<Any>>? {
    override fun invoke(scope: n_2, wrapper: SaveableStateWrapper): Map<String, List<Any>>? =
        wrapper.b().takeIf { it.isNotEmpty() }
}
