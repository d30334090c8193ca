// Stand-in for the realtime (Pusher-protocol) client's connection states, their changes and the listener told of them.
package connection

/**
 * Lacks DISCONNECTING and RECONNECTING, which Pusher's enum has.
 */
enum class ConnectionState { CONNECTING, CONNECTED, DISCONNECTED, ALL }

class ConnectionStateChange(val previousState: ConnectionState, val currentState: ConnectionState)

interface ConnectionEventListener {
    fun onConnectionStateChange(change: ConnectionStateChange)
    fun onError(message: String, code: String?, e: Exception?)
}
