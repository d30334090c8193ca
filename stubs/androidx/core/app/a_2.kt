// Stand-in for FrameMetricsAggregator.FrameMetricsApi24Impl (R8: FrameMetricsAggregator.a_2): a view of an aggregator's flags a, metrics b, activities c, listener d; shared thread e, handler f.
package androidx.core.app

import android.app.Activity
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseIntArray
import android.view.Window
import java.lang.ref.WeakReference

@Suppress("UNCHECKED_CAST")
class a_2(aggregator: FrameMetricsAggregator) {
    private val impl = hidden(aggregator, "mInstance")
    @JvmField val a = hidden(impl, "mTrackingFlags") as Int
    @JvmField val b = hidden(impl, "mMetrics") as Array<SparseIntArray?>
    @JvmField val c = hidden(impl, "mActivities") as ArrayList<WeakReference<Activity>>
    @JvmField val d = hidden(impl, "mListener") as Window.OnFrameMetricsAvailableListener

    companion object {
        @JvmField var e: HandlerThread? = null
        @JvmField var f: Handler? = null

        private fun hidden(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
    }
}
