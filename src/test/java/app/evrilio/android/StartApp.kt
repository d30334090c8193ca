package app.evrilio.android

import android.content.ComponentName
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start command (not a test): starts the CMS stand-in, launches the app and prints the screen
 * once it settles. Options: -Dactivity=<class> (default MainActivity), -Dextras=key=value,key=value,
 * -Duntil=<activity class to wait for> (default HomeActivity), -Dseconds=<how long to wait>.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val runner = AppRunner()
        val server = runner.startServer()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).setComponent(
            ComponentName(app, System.getProperty("activity") ?: MainActivity::class.java.name))
        // Entries without '=' are dropped, and a value keeps everything after its first '='.
        // Values cannot contain commas, since commas split the entries.
        System.getProperty("extras")?.split(",")?.filter { it.contains("=") }
            ?.forEach { intent.putExtra(it.substringBefore("="), it.substringAfter("=")) }
        val until = System.getProperty("until") ?: "app.evrilio.android.ui.activities.HomeActivity"
        runner.launch(intent)
        // With no seconds given the wait is 10 seconds, that is 10_000 ms.
        val reached = runner.runUntil((System.getProperty("seconds") ?: "10").toLong() * 1000) {
            it?.javaClass?.name == until
        }
        // Runs one more second on a condition that never holds, so the screen settles before it is
        // printed.
        runner.runUntil(1000) { false }
        println("== ${runner.current?.javaClass?.name}${if (reached) "" else " (still waiting for $until)"}")
        runner.screenText().forEach { println("  $it") }
        server.stop()
    }
}
