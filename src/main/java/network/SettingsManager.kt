package network

import android.content.Context
import app.evrilio.android.network.response.GetAllPagesResponseList
import app.pagelist.ui.PageNode
import app.evrilio.android.network.response.settingsResponse.SettingsResponse
import com.google.gson.Gson
import config.AppConfig
import prefs.PrefsUtil

/** The app's settings as saved by the splash ("settingsData"), parsed once and kept. */
class SettingsManager {
    var cachedResponse: SettingsResponse? = null

    /** The published pages by id, as the root page list loaded them. */
    var pages: HashMap<String, GetAllPagesResponseList> = HashMap()

    /** The nodes a sub-page list is opened with. */
    var pageNodes: List<PageNode>? = null

    /** Every reader looks for the master token here or in AppConfig: one value. */
    val masterToken: String? get() = AppConfig.masterToken

    fun loadSettings(context: Context): SettingsResponse? {
        if (cachedResponse == null) {
            val json = PrefsUtil.getString(context, "settingsData")
            if (json != "0" && json.isNotEmpty()) {
                cachedResponse = Gson().fromJson(json, SettingsResponse::class.java)
            }
        }
        return cachedResponse
    }

    companion object {
        var instance: SettingsManager? = null
    }
}
