// Stand-in for the realtime (Pusher) client's ConnectionState under an invented name.
package status

enum class ConnectionState { CONNECTED }
