// Stand-in for the Facebook SDK's CrashHandler under an invented name: logs an uncaught exception, then passes it on to
// the handler before it; flushReports sends the saved crash reports.
package crash

import android.util.Log

class CrashCatcher(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    /**
     * Saves no crash report file, unlike the SDK's handler.
     */
    override fun uncaughtException(thread: Thread, error: Throwable) {
        Log.e("CrashCatcher", "Uncaught exception", error)
        previous?.uncaughtException(thread, error)
    }

    companion object {
        @JvmField val LOCK = Any()
        @JvmField var installed: CrashCatcher? = null

        fun flushReports() = instrument.InstrumentUtility.flush("crash_log_", "crash_reports")
    }
}
