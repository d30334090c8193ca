/*
 * Reads, writes and invokes private members by walking the target's class chain from its own class
 * up through each superclass, stopping at the first class that declares a match. Field reads and
 * writes share one lookup helper, and every member found is made accessible before use; a name
 * found nowhere in the chain throws NoSuchElementException.
 */
package utils

import java.lang.reflect.Field

/** Reaches a library class's private members by name (superclasses included) where no public API does the job. */
@Suppress("UNCHECKED_CAST")
object PrivateAccess {
    @JvmStatic fun <T> get(target: Any, name: String): T = field(target, name).get(target) as T

    @JvmStatic fun set(target: Any, name: String, value: Any?) = field(target, name).set(target, value)

    /**
     * Matches only name and argument count, not argument types, so same-arity overloads are not
     * told apart.
     */
    @JvmStatic fun <T> call(target: Any, name: String, vararg args: Any?): T =
        generateSequence<Class<*>>(target.javaClass) { it.superclass }.flatMap { it.declaredMethods.asSequence() }
            .first { it.name == name && it.parameterCount == args.size }.apply { isAccessible = true }.invoke(target, *args) as T

    private fun field(target: Any, name: String): Field = generateSequence<Class<*>>(target.javaClass) { it.superclass }
        .firstNotNullOf { c -> c.declaredFields.find { it.name == name } }.apply { isAccessible = true }
}
