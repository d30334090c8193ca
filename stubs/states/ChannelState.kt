// Stand-in for the realtime (Pusher) client's ChannelState under an invented name.
package states

enum class ChannelState { SUBSCRIBE_SENT }
