package listeners

import android.app.Service
import android.content.Context
import android.content.Intent
import app.evrilio.android.MainActivity
import app.evrilio.android.ui.activities.AuthActivity
import channels.ChannelEventListener
import channels.SubscriptionEventListener
import config.AppConfig
import connection.ConnectionEventListener
import connection.ConnectionStateChange
import org.json.JSONException
import org.json.JSONObject
import realtime.RealtimeClient
import realtime.RealtimeEvent
import utils.AppUtils

/** Logs the realtime connection's states; after an error the client is closed, as its channel is of no use then. */
class LoginConnectionListener(private val client: RealtimeClient) : ConnectionEventListener {
    override fun onConnectionStateChange(change: ConnectionStateChange) {
        AppUtils.log("Realtime: ${change.previousState} -> ${change.currentState}")
    }

    override fun onError(message: String, code: String?, e: Exception?) {
        AppUtils.log("Realtime error $code: $message")
        // Any error closes the client; nothing here reconnects it.
        client.disconnect()
    }
}

class LoginSubscriptionListener : ChannelEventListener {
    /**
     * These only log; subscriptions and events need no further action.
     */
    override fun onSubscriptionSucceeded(channelName: String) = AppUtils.log("Subscribed to $channelName")

    override fun onEvent(event: RealtimeEvent) = AppUtils.log("Event ${event.eventName} on ${event.channelName}")
}

class LoginEventListener : SubscriptionEventListener {
    override fun onEvent(event: RealtimeEvent) = AppUtils.log("Data for the app: ${event.data}")
}

/** Every event of the device's channel: pairing data opens the previewer, and the service's work is done. */
class LoginGlobalListener(private val client: RealtimeClient, private val service: Service) : SubscriptionEventListener {
    override fun onEvent(event: RealtimeEvent) {
        // The client and the service stop only for accepted pairing data; any other event leaves
        // both running.
        if (openPairing(service, event.data)) {
            client.disconnect()
            service.stopSelf()
        }
    }

    companion object {
        /**
         * Keeps what the account sent to this device and opens it: {"admin_token"} opens my apps, {"client_id",
         * "client_secret"} the app itself. Anything else (empty, not JSON, neither) is ignored and returns false.
         */
        fun openPairing(context: Context, data: String?): Boolean {
            val json = try {
                // Null data becomes "", which JSONObject rejects, so the method returns false.
                // Non-object JSON is rejected the same way.
                JSONObject(data.orEmpty())
            } catch (e: JSONException) {
                return false
            }
            // optString yields "" for a missing key, so absent fields count as empty.
            val adminToken = json.optString("admin_token")
            val clientId = json.optString("client_id")
            val clientSecret = json.optString("client_secret")
            val intent = when {
                // When both kinds of fields are present, admin_token wins.
                adminToken.isNotEmpty() -> {
                    // apply writes asynchronously, so AppConfig is also set directly and the next
                    // screen sees the token at once.
                    context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                        .putString("admin_token", adminToken).apply()
                    AppConfig.adminToken = adminToken
                    Intent(context, AuthActivity::class.java).putExtra("FromStartUp", false)
                }
                // Both id and secret must be non-empty; either one alone is ignored.
                clientId.isNotEmpty() && clientSecret.isNotEmpty() -> {
                    AppUtils.saveCredentials(context, clientId, clientSecret)
                    Intent(context, MainActivity::class.java)
                }
                else -> return false
            }
            // NEW_TASK is needed to start an activity from a Service context, and with CLEAR_TASK
            // the whole existing task is replaced.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            return true
        }
    }
}
