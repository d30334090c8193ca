// Stand-in for Room's InvalidationTracker and MultiInstanceInvalidationClient internals: the observer map, observers, their wrappers, and the client's own observer.
package app.tasks

import androidx.arch.core.internal.SafeIterableMap

class InvalidationTracker {
    @JvmField val observerMap = SafeIterableMap<Observer, ObserverWrapper>()

    abstract class Observer(vararg val tables: String) {
        abstract fun onInvalidated(tables: Set<String>)
    }

    /** Tells its observer which of the observer's tables are among the changed ones. */
    class ObserverWrapper(private val observer: Observer) {
        fun notifyTables(changed: Array<String>) {
            val hit = observer.tables.filter { table -> changed.any { it.equals(table, ignoreCase = true) } }.toSet()
            if (hit.isNotEmpty()) observer.onInvalidated(hit)
        }
    }
}

class InvalidationClient(@JvmField val tracker: InvalidationTracker) {
    /** The observer through which the client hears its own process's changes. */
    abstract class ClientObserver(vararg tables: String) : InvalidationTracker.Observer(*tables)
}
