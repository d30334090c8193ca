/*
 * Sets up the app's launch screen. Before the base onCreate runs, it starts Sentry and, on Android
 * 12 and later, the system splash screen. Afterwards it applies the saved language, records the
 * device ID, stores AMS credentials from the launch intent, shows a SplashFragment, switches to
 * edge-to-edge drawing and keeps any notification extras as a pending notification. The locale is
 * applied before setContentView, so the layout inflates with the new configuration.
 */
package app.evrilio.android

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

import app.evrilio.android.base.BaseActivity
import app.evrilio.android.network.models.NotificationHandler

import config.AppConfig
import app.blog.fragments.SplashFragment
import utils.AppUtils

import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.Sentry
import app.diagnostics.CrashHandlerTask
import app.diagnostics.DiagnosticsReporter

class MainActivity : BaseActivity() {

    /**
     * Both lateinit views are bound only after setContentView in onCreate; reading either one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var parentLayout: ConstraintLayout
    lateinit var imagesGroup: Group

    @SuppressLint("HardwareIds")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Sentry configuration
        var sentryEnvironment = AppConfig.environment
        // Only "live" is renamed, to "production"; any value not listed here, for example "qa",
        // passes through unchanged. The environment is read before the launch intent below can
        // change it, so an AMSEnvironment extra does not reach Sentry during this run.
        when (sentryEnvironment) {
            "dev" -> {
                sentryEnvironment = "dev"
            }
            "live" -> {
                sentryEnvironment = "production"
            }
            "test" -> {
                sentryEnvironment = "test"
            }
            "stage" -> {
                sentryEnvironment = "stage"
            }
        }
        SentryAndroid.init(this, AndroidLogger()) { options ->
            options.environment = sentryEnvironment
        }
        Sentry.configureScope(CrashHandlerTask(2))
        Sentry.configureScope(DiagnosticsReporter())

        /* Android 12 splash screen */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The starting theme and installSplashScreen have to come before super.onCreate.
            this.setTheme(R.style.Theme_App_Starting)
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)

        // Language settings.
        val sharedPref: SharedPreferences = this.getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE)
        // A missing langLocal yields "0", and applyLocale then falls back to the stored default
        // language.
        val languageCode: String = sharedPref.getString("langLocal", "0").toString()
        applyLocale(languageCode)

        val id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        AppConfig.deviceId = id

        // Read the AMS credentials passed in the launch intent.
        try {
            if (intent != null && intent.extras != null) {
                val bundle = intent.extras!!
                // Credentials are kept only when AmsClientID is present and both it and
                // AmsClientSecret are non-empty. If AmsClientSecret is absent, the !! throws, the
                // catch ignores the exception and onCreate continues without credentials.
                if (bundle.containsKey("AmsClientID")) {
                    val clientId = intent.getStringExtra("AmsClientID")!!
                    val clientSecret = intent.getStringExtra("AmsClientSecret")!!
                    val amsEnv = intent.getStringExtra("AMSEnvironment") ?: AppConfig.environment
                    if (clientId.isNotEmpty() && clientSecret.isNotEmpty()) {
                        AppUtils.saveAmsCredentials(this, clientId, clientSecret)
                        AppConfig.environment = amsEnv
                        AppConfig.hasAmsCredentials = true
                    }
                }
            }
        } catch (ex: Exception) {}

        // Splash screen
        setContentView(R.layout.activity_main)

        parentLayout = findViewById(R.id.root_main_activity)
        val backgroundImageView: ImageView = findViewById(R.id.img_background)
        imagesGroup = findViewById(R.id.images_group)

        val supportFragmentManager = supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // commit only schedules the transaction, so SplashFragment is attached to R.id.container
        // after this point and not at once.
        fragmentTransaction.add(R.id.container, SplashFragment())
        fragmentTransaction.commit()

        // Inset Fixings
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.or(
            DEFAULT_FLAGS or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        // With the flags above, the transparent status bar and setDecorFitsSystemWindows(false)
        // let content draw behind the system bars, and the light-status-bar flag requests dark
        // status icons.
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val r = Rect()
        val activityRoot = window
        activityRoot.decorView.getWindowVisibleDisplayFrame(r)
        // Returning the insets unchanged skips parentLayout's own inset handling and passes the
        // insets on to its children as they are.
        ViewCompat.setOnApplyWindowInsetsListener(parentLayout) { _, insets ->
            insets
        }

        // Notification payload passed in the launch intent.
        val bundle = intent.extras
        // Each of the seven keys is copied, and a missing value becomes an empty string.
        if (bundle != null) {
            // Notification
            val notificationHandler = NotificationHandler()
            notificationHandler.item_title = bundle.getString("item_title").orEmpty()
            notificationHandler.item_id = bundle.getString("item_id").orEmpty()
            notificationHandler.slug = bundle.getString("slug").orEmpty()
            notificationHandler.item_type = bundle.getString("item_type").orEmpty()
            notificationHandler.web_view_url = bundle.getString("web_view_url").orEmpty()
            notificationHandler.post_type = bundle.getString("post_type").orEmpty()
            notificationHandler.rest_base = bundle.getString("rest_base").orEmpty()

            var val1Exists = bundle.containsKey("item_title")
            val val2Exists = bundle.containsKey("item_id")
            val val3Exists = bundle.containsKey("slug")
            val val4Exists = bundle.containsKey("item_type")
            val val5Exists = bundle.containsKey("web_view_url")
            val val6Exists = bundle.containsKey("post_type")
            val val7Exists = bundle.containsKey("rest_base")

            val anyNotExists = val1Exists || val2Exists || val3Exists || val4Exists || val5Exists || val6Exists || val7Exists

            // The notification is kept once any one of the seven keys is present, even if every
            // copied value is empty; if none is present, hasPendingNotification keeps its earlier
            // value.
            if (val7Exists || anyNotExists) {
                AppUtils.pendingNotification = notificationHandler
                AppUtils.hasPendingNotification = true
            }
        } else if (AppUtils.openedFromNotification) {
            // With no extras at all, openedFromNotification only produces a log entry; otherwise
            // the pending flag is cleared.
            AppUtils.log("Inside Notification")
        } else {
            AppUtils.hasPendingNotification = false
        }
    }

    companion object {
        /**
         * Fullscreen layout flag, OR-ed into the decor view's visibility together with the
         * stable-layout and light-status-bar flags.
         */
        const val DEFAULT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /** The bottom bar under the container, hidden until the home menu opens the main screen. */
    fun getBottomBar(): View = findViewById(R.id.bottom_bar)
}
