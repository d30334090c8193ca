// Stand-ins for the Facebook SDK's ANRHandler (WatchdogStarter: sends the saved ANR reports) and ANRDetector
// (WatchdogScheduler: its executor and the check that logs this process when it is not responding) under invented names.
package watchdog

import android.app.ActivityManager
import android.app.ActivityManager.ProcessErrorStateInfo
import android.os.Process
import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import sdkcore.SdkContext

object WatchdogStarter {
    @JvmField val started = AtomicBoolean()

    @JvmStatic
    fun flushPending() = instrument.InstrumentUtility.flush("anr_log_", "anr_reports")
}

object WatchdogScheduler {
    @JvmField var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField val checkTask = Runnable {
        SdkContext.applicationContext?.getSystemService(ActivityManager::class.java)?.processesInErrorState
            ?.find { it.pid == Process.myPid() && it.condition == ProcessErrorStateInfo.NOT_RESPONDING }
            ?.let { Log.w("ANRDetector", it.shortMsg) }
    }
}
