/*
 * Copies the build's resource values and the saved client credentials into AppConfig, then
 * reapplies the saved style. It has to run before screens read AppConfig, and a second call
 * overwrites the same fields.
 */
package core

import android.app.Application
import android.content.Context
import app.evrilio.android.R
import config.AppConfig
import utils.applySavedStyle

/** Sets up, once per process, what every screen reads from AppConfig. */
object AppInitializer {
    fun init(application: Application) {
        AppConfig.baseUrl = application.getString(R.string.cms_base_url)
        val credentials = application.getSharedPreferences("MY_NEW_PREFERENCES", Context.MODE_PRIVATE)
        // Missing credentials become empty strings, never null.
        AppConfig.amsClientId = credentials.getString("AMS_CLIENT_ID", "") ?: ""
        AppConfig.amsClientSecret = credentials.getString("AMS_CLIENT_SECRET", "") ?: ""
        AppConfig.appInfo = application.packageName
        AppConfig.realtimeHost = application.getString(R.string.realtime_host)
        AppConfig.realtimePort = application.resources.getInteger(R.integer.realtime_port)
        AppConfig.realtimeTls = application.resources.getBoolean(R.bool.realtime_tls)
        applySavedStyle(application)
    }
}
