/*
 * Prepares the process: after the base class starts, it opens the MY_NEW_PREFERENCES store into
 * prefs and passes the application to AppInitializer.init.
 */
package app.evrilio.android

import android.content.SharedPreferences

import core.AppInitializer
import core.BaseApplication

import java.util.Locale

open class MainApplication : BaseApplication() {
    lateinit var prefs: SharedPreferences

    /**
     * final, so subclasses cannot change this start-up order.
     */
    final override fun onCreate() {
        super.onCreate()
        prefs = applicationContext.getSharedPreferences("MY_NEW_PREFERENCES", MODE_PRIVATE)


        val cid = prefs.getString("AMS_CLIENT_ID", "")
        val cs = prefs.getString("AMS_CLIENT_SECRET", "")
        AppInitializer.init(this)
        val deviceLanguage: String = Locale.getDefault().language
    }

}
