// Stand-in for FrameMetricsAggregator's private FrameMetricsApi24Impl: a view of an aggregator's tracking flags, metrics,
// activities and listener, and the handler thread and handler that all aggregators share.
package androidx.core.app

import android.app.Activity
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseIntArray
import android.view.Window
import java.lang.ref.WeakReference

@Suppress("UNCHECKED_CAST")
class FrameMetricsImpl(aggregator: FrameMetricsAggregator) {
    private val impl = hidden(aggregator, "mInstance")
    @JvmField val trackingFlags = hidden(impl, "mTrackingFlags") as Int
    @JvmField val metrics = hidden(impl, "mMetrics") as Array<SparseIntArray?>
    @JvmField val activities = hidden(impl, "mActivities") as ArrayList<WeakReference<Activity>>
    @JvmField val listener = hidden(impl, "mListener") as Window.OnFrameMetricsAvailableListener

    companion object {
        /**
         * Null until set from outside; the real shared fields are not read.
         */
        @JvmField var handlerThread: HandlerThread? = null
        @JvmField var handler: Handler? = null

        private fun hidden(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
    }
}
