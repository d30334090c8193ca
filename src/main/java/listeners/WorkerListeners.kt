package listeners

import android.content.Context
import androidx.work.Worker
import channels.SubscriptionEventListener
import realtime.RealtimeClient
import realtime.RealtimeEvent

/**
 * Workers use the same logging listeners as the login service.
 */
typealias WorkerConnectionListener = LoginConnectionListener
typealias WorkerSubscriptionListener = LoginSubscriptionListener
typealias WorkerEventListener = LoginEventListener

/** Every event of the device's channel, for WorkerClass: pairing data opens the previewer and the client closes. */
class WorkerGlobalListener(private val client: RealtimeClient, worker: Worker, private val context: Context) :
    SubscriptionEventListener {
    override fun onEvent(event: RealtimeEvent) {
        // Only the client disconnects here; unlike LoginGlobalListener, nothing is stopped.
        if (LoginGlobalListener.openPairing(context, event.data)) client.disconnect()
    }
}
