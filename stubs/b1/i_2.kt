// Stand-in for runtime-saveable's R8-renamed SaveableStateRegistryImpl; hands on to the real registry, built from the
// restored map and the saveable check, or given.
package b1

import androidx.compose.runtime.saveable.SaveableStateRegistry

class i_2(private val registry: SaveableStateRegistry) : h {
    constructor(restored: Map<String, List<Any>>?, canBeSaved: (Any) -> Boolean) : this(SaveableStateRegistry(restored, canBeSaved))

    override fun a(value: Any) = registry.canBeSaved(value)
    @Suppress("UNCHECKED_CAST")
    override fun b() = registry.performSave() as Map<String, List<Any>>
    override fun c(key: String) = registry.consumeRestored(key)
    override fun d(key: String, valueProvider: () -> Any?) = h.a_2(registry.registerProvider(key, valueProvider))
}
