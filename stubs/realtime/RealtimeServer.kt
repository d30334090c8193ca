// Stand-in for the realtime service's server (none can be had here): a WebSocket server on this machine that speaks
// the client's small protocol (connection established, channel subscriptions) and lets a run publish an event to a
// channel's subscribers. Java-WebSocket does the socket work.
package realtime

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

class RealtimeServer : WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
    private val subscribers = ConcurrentHashMap<String, MutableSet<WebSocket>>()
    private val started = CountDownLatch(1)

    /** The channels someone has subscribed to. */
    val channels: Set<String> get() = subscribers.filterValues { it.isNotEmpty() }.keys

    /** Starts on a free port of the loopback address and returns the port. */
    fun begin(): Int {
        start()
        started.await()
        return port
    }

    /** Sends an event with its data (a JSON string) to the channel's subscribers. */
    fun publish(channel: String, event: String, data: String) {
        subscribers[channel]?.forEach { it.send(message(event, channel, data)) }
    }

    override fun onStart() = started.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        conn.send(message("pusher:connection_established", null, "{\"socket_id\":\"${conn.hashCode()}\"}"))
    }

    override fun onMessage(conn: WebSocket, text: String) {
        val json = JsonParser.parseString(text).asJsonObject
        if (json.get("event")?.asString != "pusher:subscribe") return
        val channel = json.getAsJsonObject("data").get("channel").asString
        // Any channel is subscribed without auth, unlike Pusher, which requires it for private and
        // presence channels.
        subscribers.getOrPut(channel) { ConcurrentHashMap.newKeySet() }.add(conn)
        println("[realtime] subscribe $channel")
        conn.send(message("pusher_internal:subscription_succeeded", channel, "{}"))
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        subscribers.values.forEach { it.remove(conn) }
    }

    override fun onError(conn: WebSocket?, ex: Exception) = ex.printStackTrace()

    private fun message(event: String, channel: String?, data: String) = JsonObject().apply {
        addProperty("event", event)
        channel?.let { addProperty("channel", it) }
        addProperty("data", data)
    }.toString()
}
