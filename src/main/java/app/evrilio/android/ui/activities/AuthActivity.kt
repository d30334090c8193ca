/*
 * Applies the saved language, then places the first fragment in the container. A launch flagged
 * FromStartUp, or one without that extra, shows GettingStartedFragment. Otherwise the stored admin
 * token decides between the getting-started fragment and MyAppsFragment, and is copied into
 * AppConfig.adminToken. On destruction the activity stops LoginService if it is running.
 */
package app.evrilio.android.ui.activities

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import app.evrilio.android.R
import app.evrilio.android.base.BaseActivity
import app.evrilio.android.services.LoginService
import config.AppConfig
import app.blog.fragments.GettingStartedFragment
import app.blog.fragments.MyAppsFragment

class AuthActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // load saved language from preferences
        // and apply the language

        val getLangPreference = getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        )
        // When no language was saved, "0" is read and passed to applyLocale unchanged.
        val saveLang = getLangPreference.getString("langLocal", "0").toString()
        applyLocale(saveLang)


        setContentView(R.layout.activity_auth)
        // Defaults to true, so an intent without the FromStartUp extra is treated as a start-up
        // launch.
        var fromStartUp: Boolean = true

        val extras = intent.extras
        if (extras != null) {
            try {
                if (extras.containsKey("FromStartUp")) {
                    fromStartUp = extras.getBoolean("FromStartUp")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val transaction = supportFragmentManager.beginTransaction()

        if (fromStartUp) {
            transaction.add(R.id.container, GettingStartedFragment());
        } else {
            val pref: SharedPreferences =
                getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            AppConfig.adminToken =
                pref.getString("admin_token", "0").toString()
            // Both "" and the default "0" mean no token. Example: a fresh install has no
            // admin_token, reads "0", and gets GettingStartedFragment.
            if (AppConfig.adminToken == "" || AppConfig.adminToken == "0") {
                transaction.add(R.id.container, GettingStartedFragment())
            } else {
                transaction.replace(R.id.container, MyAppsFragment())
            }
        }



        transaction.commit()

        val window = window
        val view = window.decorView
        // ORs the light-status-bar flag into the existing flags, so the status bar icons are drawn
        // dark.
        view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }


    override fun onDestroy() {
        val serviceIntent = Intent(this, LoginService::class.java)

        // The check and stop run only on API 26 and later; on earlier versions onDestroy does not
        // stop the service.
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            var mBool = false
            // LoginService is matched by its fully qualified class name against each running
            // service entry.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LoginService::class.java.name == service.service.className) {
                    mBool = true
                    break
                }
            }
            if (mBool) {
                stopService(serviceIntent)
            }
        }

        super.onDestroy()
    }



}
