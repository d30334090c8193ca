/*
 * MiscTaskRunnable takes a target and a selector from 0 to 4 that picks the job. The jobs are
 * starting an exclusive transaction, scrolling a post list to the top, completing a config
 * callback, stepping a side sheet's settling tracker, and stopping frame tracking. The view tests
 * build a real activity and idle the main looper so layout and posted work finish before and after
 * each run. Rows gives the list enough height to scroll away from the top.
 */
package app.tasks

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.FrameMetricsAggregator
import androidx.core.app.FrameMetricsImpl
import androidx.customview.widget.ViewDragHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import com.google.android.material.sidesheet.SideSheetBehavior
import config.ConfigManager
import io.sentry.SentryOptions
import io.sentry.android.core.FramesTracker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.PrivateAccess

@RunWith(RobolectricTestRunner::class)
class MiscTaskRunnableTest {
    @Test
    fun transactionStartIsReported() {
        val queries = RecordedQueries()

        MiscTaskRunnable(queries.database(), 0).run()

        // The statement is recorded with no arguments.
        assertEquals(listOf("BEGIN EXCLUSIVE TRANSACTION" to emptyList<Any?>()), queries.seen)
    }

    @Test
    fun postListScrollsBackToTheTop() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val postList = AMSPostListComposeView(activity).apply { setAdapter(Rows()) }
        activity.setContentView(postList)
        // Position 40 is applied and the looper idled so the list is away from the top before the
        // task runs.
        postList.recyclerView!!.scrollToPosition(40)
        shadowOf(Looper.getMainLooper()).idle()

        MiscTaskRunnable(postList, 1).run()
        // Idling again applies the scroll the task requested, after which the first visible
        // position must be 0.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, (postList.recyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun gatekeepersCallbackIsCalled() {
        var completed = false

        MiscTaskRunnable(ConfigManager.Callback { completed = true }, 2).run()

        assertTrue(completed)
    }

    @Test
    fun sideSheetKeepsSettlingThenTakesItsTargetState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val behavior = SideSheetBehavior<FrameLayout>()
        activity.setContentView(CoordinatorLayout(activity).apply {
            addView(FrameLayout(activity), CoordinatorLayout.LayoutParams(300, ViewGroup.LayoutParams.MATCH_PARENT).also { it.behavior = behavior })
        })
        shadowOf(Looper.getMainLooper()).idle()
        // Asking for EXPANDED starts settling toward it; the tracker is read from a private field
        // so the test can step it by hand.
        behavior.state = SideSheetBehavior.STATE_EXPANDED
        val tracker = PrivateAccess.get<Any>(behavior, "stateSettlingTracker")

        MiscTaskRunnable(tracker, 3).run()
        // While the drag helper is still moving, a step keeps the settling state.
        assertEquals(SideSheetBehavior.STATE_SETTLING, behavior.state)
        // Aborting the drag helper ends the motion, so the next step applies the target state.
        PrivateAccess.get<ViewDragHelper>(behavior, "viewDragHelper").abort()
        MiscTaskRunnable(tracker, 3).run()

        assertEquals(SideSheetBehavior.STATE_EXPANDED, behavior.state)
    }

    @Test
    fun stoppingFrameTrackingUnregistersEveryActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val aggregator = FrameMetricsAggregator().apply { add(activity) }

        MiscTaskRunnable(FramesTracker(aggregator, SentryOptions()), 4).run()

        // After stopping, no activity remains registered with the aggregator.
        assertTrue(FrameMetricsImpl(aggregator).activities.isEmpty())
        // Removing the listener again throws, which shows the stop already removed it from the
        // window.
        assertThrows(IllegalArgumentException::class.java) { activity.window.removeOnFrameMetricsAvailableListener(FrameMetricsImpl(aggregator).listener) }
    }

    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * 100 rows of 100 pixels each give enough height to scroll well past position 40.
         */
        override fun getItemCount() = 100
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, 100) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }
}
