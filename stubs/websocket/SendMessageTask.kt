// Stand-in for the realtime (Pusher) client's merged sendMessage lambda: sends a message on the connection's socket.
package websocket

class SendMessageTask(kind: Int, private val connection: WebSocketConnection, private val message: String) : Runnable {
    override fun run() {
        connection.socket.send(message)
    }
}
