// Stand-in for the realtime (Pusher-protocol) client the channel services use: an okhttp WebSocket to the options'
// host, connection-state listeners, and a channel manager that subscribes channels and hands them their events.
package realtime

import android.os.Handler
import android.os.Looper
import channel.Channel
import channels.ChannelEventListener
import channels.DefaultChannel
import connection.ConnectionEventListener
import connection.ConnectionState
import connection.ConnectionStateChange
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

class ClientOptions {
    var host = ""
    var wsPort = 80
    var wssPort = 443
    var useTls = true

    /** Back to the defaults, before the caller sets its own. */
    fun prepare() {
        host = ""
        wsPort = 80
        wssPort = 443
        useTls = true
    }

    fun url(key: String) = "${if (useTls) "wss" else "ws"}://$host:${if (useTls) wssPort else wsPort}/app/$key?protocol=7"
}

class RealtimeEvent(val eventName: String, val channelName: String, val data: String?)

class RealtimeClient(private val key: String, private val options: ClientOptions) {
    /** Where events and state changes are handed on: the main thread, in order. */
    val factory = Handler(Looper.getMainLooper())
    val channelManager = ChannelManager(this)
    @Volatile var state = ConnectionState.DISCONNECTED
        private set
    private val connectionListeners = mutableListOf<Pair<ConnectionEventListener, Array<out ConnectionState>>>()
    private var socket: WebSocket? = null

    fun bindConnectionListener(listener: ConnectionEventListener, vararg states: ConnectionState) {
        connectionListeners += listener to states
    }

    fun connect() {
        moveTo(ConnectionState.CONNECTING)
        val request = Request.Builder().url(options.url(key)).build()
        socket = OkHttpClient().newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Each message is handed to the Android main thread here, whereas the Pusher Java
                // client, a plain Java library, runs its listener callbacks on its own background
                // thread, so callers there must move UI work to the main thread themselves.
                factory.post { receive(JSONObject(text)) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                factory.post {
                    moveTo(ConnectionState.DISCONNECTED)
                    connectionListeners.forEach { it.first.onError(t.toString(), response?.code?.toString(), t as? Exception) }
                }
            }
        })
    }

    fun disconnect() {
        socket?.close(1000, null)
        socket = null
        moveTo(ConnectionState.DISCONNECTED)
    }

    internal fun send(message: String) {
        socket?.send(message)
    }

    private fun receive(message: JSONObject) {
        val event = message.getString("event")
        if (event == "pusher:connection_established") {
            moveTo(ConnectionState.CONNECTED)
            channelManager.subscribeAll()
        } else {
            channelManager.deliver(RealtimeEvent(event, message.optString("channel"), message.opt("data")?.toString()))
        }
    }

    private fun moveTo(next: ConnectionState) {
        if (next == state) return
        val change = ConnectionStateChange(state, next)
        state = next
        connectionListeners.filter { (_, states) -> ConnectionState.ALL in states || next in states }
            .forEach { it.first.onConnectionStateChange(change) }
    }
}

class ChannelManager(private val client: RealtimeClient) {
    private val channels = mutableMapOf<String, Pair<DefaultChannel, ChannelEventListener?>>()

    fun subscribeTo(channel: DefaultChannel, listener: ChannelEventListener?, vararg eventNames: String) {
        eventNames.forEach { channel.bind(it, listener!!) }
        channels[channel.name] = channel to listener
        if (client.state == ConnectionState.CONNECTED) client.send(Channel(channel.name).subscribeMessage())
    }

    internal fun subscribeAll() = channels.keys.forEach { client.send(Channel(it).subscribeMessage()) }

    internal fun deliver(event: RealtimeEvent) {
        val (channel, listener) = channels[event.channelName] ?: return
        if (event.eventName == "pusher_internal:subscription_succeeded") listener?.onSubscriptionSucceeded(channel.name)
        else channel.dispatch(event)
    }
}
