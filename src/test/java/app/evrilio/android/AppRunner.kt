package app.evrilio.android

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.evrilio.android.ui.activities.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cms.CmsServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.AppConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.airbnb.lottie.LottieTask
import java.io.File
import java.util.concurrent.Executor
import java.time.Duration

/** Drives the app (with [settle] letting a Compose test rule catch up) the way a user's device would: launches activities, runs the main looper, follows the activities they start. */
class AppRunner(private val settle: () -> Unit = {}) {
    // The activity launched last, including those the app started itself.
    var current: Activity? = null
        private set
    // Kept so recreate can act on the current activity; replaced on every launch.
    private var controller: ActivityController<out Activity>? = null

    fun startServer(dataFile: File = File("stubs/cms/site.json")): CmsServer =
        CmsServer(dataFile).also { AppConfig.baseUrl = it.start() }

    /** Starts the stand-in on a copy of its data with [edit] applied to the whole site. */
    fun startServer(edit: (JsonObject) -> Unit): CmsServer {
        // Reads the bundled data afresh each call, so an edit never changes the shared file.
        val site = JsonParser.parseString(File("stubs/cms/site.json").readText()).asJsonObject.also(edit)
        // The edited copy is removed when the JVM exits.
        return startServer(File.createTempFile("site", ".json").apply { writeText(site.toString()); deleteOnExit() })
    }

    init {
        // Every runner starts online.
        setOnline(true)
        // Lottie loads its files on a worker whose result may land after the view is shown; here it loads at once.
        LottieTask.EXECUTOR = Executor(Runnable::run)
    }

    /** The device's connection: Wi-Fi with internet, or none. */
    fun setOnline(online: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        // Replaces the capabilities of the active network; with none added, the app sees no
        // internet.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    fun launch(intent: Intent): AppRunner {
        // A device always has an ANDROID_ID; Robolectric's has none until one is set.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        }
        // The intent must name its component; an implicit intent fails here.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(cls, intent).setup()
        current = controller!!.get()
        return this
    }

    /** Recreates the current activity, as the system does on a rotation. */
    fun recreate() {
        // Needs an earlier launch, or the controller is null.
        current = controller!!.recreate().get()
    }

    /** Launches the app and runs it until the home screen shows; [tab] then picks a bottom-bar tab. */
    fun launchHome(tab: Int? = null) {
        launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // The launcher activity hands over to HomeActivity, which runUntil brings up once it is
        // started.
        assertTrue(runUntil { it is HomeActivity })
        // Setting the selected item acts as a tap on that tab.
        tab?.let { current!!.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = it }
    }

    /** Runs the main looper (and starts each activity the app starts) until [done] holds or [millis] pass. */
    fun runUntil(millis: Long = 10_000, done: (Activity?) -> Boolean): Boolean {
        // A wall-clock budget; each pass also sleeps 20 ms, so this is not simulated time.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Frames pass as on a device, so animations (Lottie, transitions) run and end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Robolectric only records a started activity; launching it here is what brings the
            // next screen up.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { launch(it) }
            // Lets the Compose rule catch up before done is checked.
            settle()
            if (done(current)) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Runs until the screen shows all of [texts]. */
    fun shows(vararg texts: String, millis: Long = 5000) = runUntil(millis) { screenText().containsAll(texts.toList()) }

    /** Taps the shown text view that reads [text]. */
    fun clickText(text: String) {
        find { it is TextView && it.text.toString() == text }!!.performClick()
    }

    /** Shows the current screen's Lottie animations as a device's compositor would, so they play. */
    fun showAnimations() {
        find { it is com.airbnb.lottie.LottieAnimationView }?.let { (it as com.airbnb.lottie.LottieAnimationView).drawable?.setVisible(true, false) }
    }

    fun pressBack() {
        (current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }

    /** The shown view of type [T] that [match] picks. */
    inline fun <reified T : View> find(crossinline match: (T) -> Boolean): T = find { it is T && match(it) } as T

    /** Types [text] into the shown text field. */
    fun type(text: String) {
        (find { it is EditText } as EditText).setText(text)
    }

    // Depth first; a hidden view and everything under it are never matched.
    fun find(view: View = current!!.window.decorView, match: (View) -> Boolean): View? = when {
        !view.isShown -> null
        match(view) -> view
        // The first match in child order wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The texts a user sees: text views and the Compose semantics texts, top to bottom. */
    fun screenText(): List<String> = current?.window?.decorView?.let { collect(it) } ?: emptyList()

    private fun collect(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Compose content is read through its semantics tree, not its views.
        view is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        // Blank text views are left out.
        view is TextView -> listOf(view.text.toString().trim()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }

    // Uses the unmerged tree, each node's texts before its children's; editable text is included
    // too.
    private fun collect(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)) +
            node.children.flatMap { collect(it) }
}
