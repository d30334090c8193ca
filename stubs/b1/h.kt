// Stand-in for runtime-saveable's R8-renamed SaveableStateRegistry: a = canBeSaved, b = performSave, c = consumeRestored,
// d = registerProvider (a_2 its Entry); a real SaveableStateRegistry.
package b1

import androidx.compose.runtime.saveable.SaveableStateRegistry

interface h : SaveableStateRegistry {
    fun a(value: Any): Boolean
    fun b(): Map<String, List<Any>>
    fun c(key: String): Any?
    fun d(key: String, valueProvider: () -> Any?): a_2

    override fun canBeSaved(value: Any) = a(value)
    override fun performSave() = b()
    override fun consumeRestored(key: String) = c(key)
    override fun registerProvider(key: String, valueProvider: () -> Any?): SaveableStateRegistry.Entry = d(key, valueProvider)

    class a_2(entry: SaveableStateRegistry.Entry) : SaveableStateRegistry.Entry by entry
}
