/*
 * Saves a wrapper through its performSave map, and gives null instead of an empty map.
 */
package app.compose.state

import androidx.compose.runtime.saveable.SaverScope

internal object SaveableMapSaver : (SaverScope, SaveableStateWrapper) -> Map<String, List<Any?>>? {
    override fun invoke(scope: SaverScope, wrapper: SaveableStateWrapper): Map<String, List<Any?>>? =
        wrapper.performSave().takeIf { it.isNotEmpty() }
}
