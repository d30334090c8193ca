// Stand-in for the realtime (Pusher) client's merged sendMessage lambda (not a screen): sends a message on the connection's socket.
package fragments

import websocket.WebSocketConnection

class PostListFragment(kind: Int, private val connection: WebSocketConnection, private val message: String) : Runnable {
    override fun run() {
        connection.socket.send(message)
    }
}
