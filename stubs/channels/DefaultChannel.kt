// Stand-in for the realtime (Pusher-protocol) client's public channel: listeners bound by event name, global
// listeners that get every event, and the listener types the app implements.
package channels

import android.os.Handler
import realtime.RealtimeEvent

interface SubscriptionEventListener {
    fun onEvent(event: RealtimeEvent)
}

interface ChannelEventListener : SubscriptionEventListener {
    fun onSubscriptionSucceeded(channelName: String)
}

class DefaultChannel(val name: String, private val factory: Handler) {
    val lock = Any()
    val globalListeners: MutableSet<SubscriptionEventListener> = LinkedHashSet()
    private val listeners = mutableMapOf<String, MutableSet<SubscriptionEventListener>>()

    /**
     * Checks only for nulls; the client also refuses internal event names and unsubscribed
     * channels.
     */
    fun validateArguments(eventName: String?, listener: SubscriptionEventListener?) {
        requireNotNull(eventName) { "Cannot bind to channel $name with a null event name" }
        requireNotNull(listener) { "Cannot bind to channel $name with a null listener" }
    }

    fun bind(eventName: String, listener: SubscriptionEventListener) {
        validateArguments(eventName, listener)
        synchronized(lock) { listeners.getOrPut(eventName) { LinkedHashSet() }.add(listener) }
    }

    /** Hands an event to the listeners bound to its name and to the global ones, on the client's event thread. */
    fun dispatch(event: RealtimeEvent) {
        val targets = synchronized(lock) { listeners[event.eventName].orEmpty() + globalListeners }
        for (listener in targets) factory.post { listener.onEvent(event) }
    }
}
