/*
 * Checks CrashShieldHook across its modes. It reads the installer package name, keeps a selection
 * range, pulls a key and value from JSON, and reports uptime as its clock. On a feature check,
 * mode 1 sets the SDK flag, while mode 0 installs one crash catcher, enables the crash tools and
 * sends stored shield logs.
 */
package app.diagnostics

import android.content.Context
import android.os.SystemClock
import android.util.JsonReader
import androidx.test.core.app.ApplicationProvider
import crash.CrashCatcher
import crash.ExceptionAnalyzer
import java.io.File
import java.io.StringReader
import java.util.AbstractMap
import java.util.concurrent.Executor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import safety.CrashShield
import sdkcore.SdkContext
import threading.ThreadCheckSupport

@RunWith(RobolectricTestRunner::class)
class CrashShieldHookTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun installerIsSanitizedOrEmptyWhenSideloaded() {
        // With no installer recorded, as for a sideloaded app, the name is empty.
        assertEquals("", CrashShieldHook(0).extract(context))
        context.packageManager.setInstallerPackageName(context.packageName, "com.store app/x")

        // Each space and slash becomes an underscore: "com.store app/x" becomes "com.store_app_x".
        assertEquals("com.store_app_x", CrashShieldHook(0).extract(context))
    }

    @Test
    fun selectionKeepsItsEndsAndEntriesAndUptimeAreRead() {
        // Here start 5 and end 2 come back as given, reversed, with the flag true.
        assertEquals(AdjustedRange(5, 2, true), CrashShieldHook(0).adjust(RangeLayout(RangeInfo("hello world", 5, 2), 1)))
        // Only "key" and "value" are kept; the extra "n" field is skipped.
        val entry = CrashShieldHook(0).readJsonValue(JsonReader(StringReader("""{"key":"plan","n":1,"value":"pro"}""")))
        assertEquals(AbstractMap.SimpleEntry("plan", "pro"), entry)
        // currentTimeMillis is expected to equal SystemClock.uptimeMillis, which does not move
        // between the two reads under Robolectric's clock.
        assertEquals(SystemClock.uptimeMillis(), CrashShieldHook(0).currentTimeMillis)
    }

    @Test
    fun modeOneSetsItsFlagOthersInstallOneCatcherAndSendValidShieldReports() {
        CrashShieldHook(1).onFeatureChecked(true)
        assertTrue(SdkContext.featureEnabled)
        sdkcore.SdkContext.applicationContext = context
        // A direct executor runs queued work on the calling thread, so sending finishes before the
        // assertions.
        SdkContext.executor = Executor { it.run() }
        val dir = instrument.InstrumentUtility.getInstrumentReportDir()!!
        val valid = File(dir, "shield_log_1.json").apply { writeText("""{"feature_names":["x"],"timestamp":1}""") }
        // A log without feature names is invalid and is expected to stay on disk, while the valid
        // one is deleted once sent.
        val invalid = File(dir, "shield_log_2.json").apply { writeText("{}") }
        val before = Thread.getDefaultUncaughtExceptionHandler()

        try {
            CrashShieldHook(0).onFeatureChecked(true)
            val catcher = Thread.getDefaultUncaughtExceptionHandler()
            // A second call keeps the same handler and only logs "Already enabled!" once under tag
            // "oa.c".
            CrashShieldHook(0).onFeatureChecked(true)

            assertTrue(catcher is CrashCatcher)
            assertSame(catcher, Thread.getDefaultUncaughtExceptionHandler())
            assertEquals("Already enabled!", ShadowLog.getLogsForTag("oa.c").single().msg)
        } finally {
            // Restores the earlier default handler so the installed catcher does not reach other
            // tests.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertFalse(valid.exists())
        assertTrue(invalid.exists())
        assertTrue(ExceptionAnalyzer.enabled && CrashShield.enabled && ThreadCheckSupport.enabled)
    }
}
