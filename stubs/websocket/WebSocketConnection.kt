// Stand-in for the realtime (Pusher) client's WebSocketConnection: its state, the handler its events run on, and the okhttp socket it sends on.
package websocket

import android.os.Handler
import okhttp3.WebSocket
import connection.ConnectionState

class WebSocketConnection(@JvmField val socket: WebSocket, @JvmField val eventQueue: Handler) {
    @JvmField var state: ConnectionState? = null
}
