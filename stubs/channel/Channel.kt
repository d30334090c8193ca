// Stand-ins for the realtime (Pusher) client's ChannelManager (its connection) and channel (state, subscribe message), under invented names.
package channel

import org.json.JSONObject
import states.ChannelState

class ChannelManager(@JvmField val connection: Any)

class Channel(val name: String) {
    var state: ChannelState? = null
        private set

    /**
     * Only stores it; no listener hears of a succeeded subscription.
     */
    fun updateState(state: ChannelState) {
        this.state = state
    }

    fun subscribeMessage(): String =
        JSONObject().put("event", "pusher:subscribe").put("data", JSONObject().put("channel", name)).toString()
}
