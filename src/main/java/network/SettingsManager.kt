package network

import android.content.Context
import app.evrilio.android.network.models.userProfile.ProfileData
import app.evrilio.android.network.models.userProfile.User
import app.evrilio.android.network.response.GetAllPagesResponseList
import app.pagelist.ui.PageNode
import app.evrilio.android.network.response.settingsResponse.SettingsResponse
import com.google.gson.Gson
import config.AppConfig
import com.google.gson.reflect.TypeToken
import prefs.PrefsUtil
import prefs.saveString

/** The app's settings as saved by the splash ("settingsData"), parsed once and kept. */
class SettingsManager {
    /**
     * Set by loadSettings on the first successful read and reused after that. Setting it to null
     * makes the next load reread prefs.
     */
    var cachedResponse: SettingsResponse? = null

    /** The published pages by id, as the root page list loaded them. */
    var pages: HashMap<String, GetAllPagesResponseList> = HashMap()

    /** The nodes a sub-page list is opened with. */
    var pageNodes: List<PageNode>? = null

    /** Every reader looks for the master token here or in AppConfig: one value. */
    val masterToken: String? get() = AppConfig.masterToken

    /**
     * Prefs are read only while nothing is cached. After that, later changes to settingsData are
     * not seen.
     */
    fun loadSettings(context: Context): SettingsResponse? {
        if (cachedResponse == null) {
            val json = PrefsUtil.getString(context, "settingsData")
            // "0" is PrefsUtil's value for a missing key. Nothing is parsed then, so the cache
            // stays null and the next call tries again.
            if (json != "0" && json.isNotEmpty()) {
                cachedResponse = Gson().fromJson(json, SettingsResponse::class.java)
            }
        }
        return cachedResponse
    }

    /** The sub-categories a sub-category screen is opened with. */
    var subCategoryList: List<PageNode>? = null

    /** Every category of the last loaded list, as the categories search reads them. */
    fun getCategoriesData(context: Context): List<PageNode>? {
        // A missing key ("0") or an empty value gives null, not an empty list.
        val json = PrefsUtil.getString(context, "getCategories")
        if (json == "0" || json.isEmpty()) return null
        return Gson().fromJson(json, object : TypeToken<List<PageNode>>() {}.type)
    }

    fun saveCategoriesData(context: Context, categories: List<PageNode>) {
        // Stored as JSON under the same key getCategoriesData reads back.
        context.saveString(Gson().toJson(categories), "getCategories")
    }

    /** A CMS image path as a full URL. */
    fun resolveImage(path: String?): String =
        if (path.isNullOrEmpty() || path.startsWith("http")) path.orEmpty() else AppConfig.baseUrl + path.trimStart('/')

    companion object {
        // @JvmField exposes instance to Java as a plain field. getInstance creates one only while
        // it is null.
        @JvmField
        var instance: SettingsManager? = null

        fun getInstance(): SettingsManager = instance ?: SettingsManager().also { instance = it }

        /** The signed-in user's saved profile ("user_profile_data"), or null. */
        fun loadProfile(context: Context): ProfileData? = PrefsUtil.getString(context, "user_profile_data")
            .takeIf { it != "0" }?.let { ProfileData(Gson().fromJson(it, User::class.java)) }

        /** Saves the signed-in user ([userJson]) as the profile. */
        fun saveProfile(context: Context, userJson: String) = context.saveString(userJson, "user_profile_data")
    }
}
