// Stand-ins for Firebase's ComponentFactory (ComponentProvider, create = buildTransport) and ComponentContainer
// (ComponentLookup, over the container Firebase gives) under invented names; real ones.
package components

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

class ComponentLookup(private val container: ComponentContainer) : ComponentContainer by container {
    override fun <T> get(anInterface: Class<T>): T = container.get(anInterface)
}

fun interface ComponentProvider : ComponentFactory<Any?> {
    fun buildTransport(lookup: ComponentLookup): Any?

    override fun create(container: ComponentContainer): Any? = buildTransport(ComponentLookup(container))
}
