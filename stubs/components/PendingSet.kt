// Stand-in for Firebase's package-private LazySet: the providers queued until its values exist, then the values.
package components

import java.util.concurrent.ConcurrentHashMap

class PendingSet<T> {
    @JvmField var values: MutableSet<T>? = null
    @JvmField val providers: MutableSet<com.google.firebase.inject.Provider<T>> = ConcurrentHashMap.newKeySet()
}
