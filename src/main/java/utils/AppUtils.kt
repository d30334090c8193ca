package utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.evrilio.android.network.models.NotificationHandler
import config.AppConfig

object AppUtils {
    private const val TAG = "Evrilio"

    /** A notification payload that the launch intent carried, for the home screen to open. */
    var pendingNotification: NotificationHandler? = null
    var hasPendingNotification: Boolean = false
    var openedFromNotification: Boolean = false

    /** The item a push message names, for the home screen to open. */
    var dataObject: NotificationHandler? = null
    var dataObjectFlag: Boolean = false

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logValue(value: Any?) {
        log(value.toString())
    }

    /** Whether the device has a connection that reaches the internet. */
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or a missing ConnectivityManager counts as offline.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // INTERNET means the network claims internet access, not that the access was validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Keeps the AMS credentials of a previewed app for this and later launches. */
    fun saveAmsCredentials(context: Context, clientId: String, clientSecret: String) {
        // AMS keys live in MY_NEW_PREFERENCES, apart from PrefsUtil's CMS_SHARED_PREFERENCES. They
        // are also copied into AppConfig for this run.
        context.getSharedPreferences("MY_NEW_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("AMS_CLIENT_ID", clientId).putString("AMS_CLIENT_SECRET", clientSecret).apply()
        AppConfig.amsClientId = clientId
        AppConfig.amsClientSecret = clientSecret
    }

    /** Keeps the previewer's chosen app ("0", "0" for none): the start-up then sends its client id. */
    fun saveCredentials(context: Context, clientId: String, clientSecret: String) {
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("client_id", clientId).putString("client_secret", clientSecret).apply()
        // "0" becomes an empty string for AMS, so clearing the chosen app also clears AppConfig's
        // AMS credentials.
        saveAmsCredentials(context, clientId.takeIf { it != "0" }.orEmpty(), clientSecret.takeIf { it != "0" }.orEmpty())
    }
}
