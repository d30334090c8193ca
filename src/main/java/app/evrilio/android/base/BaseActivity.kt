/*
 * Base for the app's activities. It logs each lifecycle callback under the concrete class name,
 * forwards activity results to an optional handler and applies a chosen or stored default language
 * to resources and layout direction. Subclasses get the logging only if their own overrides call
 * super.
 */
package app.evrilio.android.base

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cache.CacheHandler
import handlers.ActivityResultHandler
import theme.AppTheme
import tracking.TrackingHelper
import utils.ColorConverter

import java.util.Locale

/**
 * Logs activity life cycle events
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Receives the results forwarded from [onActivityResult] */
    var activityResultHandler: ActivityResultHandler? = null
    var cacheHandler: CacheHandler? = null

    var trackingHelper: TrackingHelper? = null

    @Suppress("DEPRECATION")
//region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(javaClass.name, "CREATED")
    }

    /**
     * onStart, onPause and onStop are final, so their logging cannot be replaced; onCreate,
     * onResume and onDestroy stay open to overrides.
     */
    public final override fun onStart() {
        super.onStart()
        Log.d(javaClass.name, "STARTED")
    }

    public override fun onResume() {
        super.onResume()
        Log.d(javaClass.name, "RESUMED")
    }

    public final override fun onPause() {
        super.onPause()
        Log.d(javaClass.name, "PAUSED")
    }

    public final override fun onStop() {
        super.onStop()
        Log.d(javaClass.name, "STOPPED")
    }

    public override fun onDestroy() {
        super.onDestroy()
        Log.d(javaClass.name, "DESTROYED")
    }
//endregion

    public final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The handler sees the result first, and super then passes it on to fragments.
        Log.d("Base Activity", "Inside Activity Result home")
        this.activityResultHandler?.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * An empty or "0" argument is replaced by defaultLang from CMS_SHARED_PREFERENCES. If the code
     * is still empty or "0" after that, the locale and the RTL flags are left untouched.
     */
    fun applyLocale(language: String) {
        val value: String

        //region Get the default language
        val sharedPref: SharedPreferences = getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE)
        val defaultLang: String = sharedPref.getString("defaultLang", "0").toString()
        value = defaultLang
        //endregion
        var languageCode: String
        if (language.isEmpty() || language == "0") {
            languageCode = value
        } else {
            languageCode = language
        }
        if (languageCode.isNotEmpty() && languageCode != "0") {

            // Locale for the chosen language
            val s = Locale(languageCode)

            val res = resources
            val dm = res.displayMetrics
            // setDefault changes the default locale for the whole process, not only for this
            // activity.
            Locale.setDefault(s)
            val conf = res.configuration
            // update the layout direction
            conf.setLayoutDirection(s)

            // Set the configuration to use
            conf.setLocale(s)

            res.updateConfiguration(conf, dm)
            // For example, "ar" gives an RTL direction, so the decor view is mirrored and both
            // isRtl flags become true; "en" sets LTR and sets them to false.
            if (conf.layoutDirection == View.LAYOUT_DIRECTION_RTL) {

                // Mirror the layout for RTL languages
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                ColorConverter.isRtl = true
                AppTheme.isRtl = true
            } else {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                ColorConverter.isRtl = false
                AppTheme.isRtl = false
            }
        }
    }
}
