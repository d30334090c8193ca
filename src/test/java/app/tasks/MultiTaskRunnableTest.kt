/*
 * MultiTaskRunnable takes a selector and two arguments and runs one job per selector, 0 to 8 here.
 * The jobs are notifying invalidation observers, chaining transaction commands, storing an SDK
 * bitmask, restarting an indexing timer, forwarding a custom event, sending a channel subscribe,
 * tracking an activity's frame metrics, keeping a timed-out profile and running a serialization
 * task. Each test sets up only the objects its selector uses and checks one outcome. Several use
 * the main looper, the shadow log or a recorded options log to see work the task posts or logs.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.app.FrameMetricsAggregator
import androidx.core.app.FrameMetricsImpl
import androidx.room.TransactionExecutor
import androidx.test.core.app.ApplicationProvider
import channel.Channel
import channel.ChannelManager
import events.AppEvent
import events.EventLogger
import indexing.IndexingScheduler
import io.sentry.ITransaction
import io.sentry.ITransactionProfiler
import io.sentry.NoOpScopes
import io.sentry.PerformanceCollectionData
import io.sentry.ProfilingTraceData
import io.sentry.SentryOptions
import io.sentry.SentryTracer
import io.sentry.TransactionContext
import io.sentry.android.core.FramesTracker
import io.sentry.android.core.TransactionProfiler
import io.sentry.cache.OptionsCache
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.timerTask
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import states.ChannelState
import connection.ConnectionState
import websocket.WebSocketConnection

@RunWith(RobolectricTestRunner::class)
class MultiTaskRunnableTest {
    @Test
    fun invalidatedTablesReachEveryObserverButTheClientsOwn() {
        val tracker = InvalidationTracker()
        val seen = mutableListOf<Set<String>>()
        // This observer watches post and tag and collects every set it is told about.
        val observer = object : InvalidationTracker.Observer("post", "tag") {
            override fun onInvalidated(tables: Set<String>) { seen += tables }
        }
        // The client's own observer also watches post but throws if notified, so reaching it would
        // fail the test.
        val own = object : InvalidationClient.ClientObserver("post") {
            override fun onInvalidated(tables: Set<String>) = error("the client's own observer is skipped")
        }
        // Both go straight into the tracker's map, each wrapped in an ObserverWrapper.
        listOf(observer, own).forEach { tracker.observerMap.putIfAbsent(it, InvalidationTracker.ObserverWrapper(it)) }

        // POST matches post despite its case, and page matches no watched table, so the observer
        // receives just post.
        MultiTaskRunnable(0, InvalidationClient(tracker), arrayOf("POST", "page")).run()

        assertEquals(listOf(setOf("post")), seen)
    }

    @Test
    fun transactionCommandRunsThenTheNextQueuedOneStarts() {
        val started = mutableListOf<Runnable>()
        // The executor records what it starts instead of running it, so the test can count
        // handoffs.
        val executor = TransactionExecutor { started += it }
        executor.execute {}
        executor.execute {}
        var ran = false

        // The command itself runs inline within run.
        MultiTaskRunnable(1, Runnable { ran = true }, executor).run()

        assertTrue(ran)
        // Two commands have been handed on by now, which shows a queued one was started after the
        // command finished.
        assertEquals(2, started.size)
    }

    @Test
    fun kitsBitmaskIsStoredAndLoggedOnlyWhenItChanges() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
        // -1 is stored first so any value the task writes shows up as a change.
        prefs.edit().putInt("kitsBitmask", -1).commit()

        // The second run writes the same bitmask, so it logs nothing and the initialize event
        // appears once.
        repeat(2) { MultiTaskRunnable(2, context, EventLogger()).run() }

        assertNotEquals(-1, prefs.getInt("kitsBitmask", -1))
        assertEquals(1, ShadowLog.getLogsForTag("AppEvents").count { it.msg.startsWith("fb_sdk_initialize ") })
    }

    @Test
    fun indexingRestartsOnANewTimer() {
        // A non-null state lets the test see the task clear it.
        val scheduler = IndexingScheduler().apply { state = "digest" }
        val indexed = CountDownLatch(1)

        // The first run starts the given timer task; the latch waits up to 5 seconds for it to
        // fire.
        MultiTaskRunnable(3, scheduler, timerTask { indexed.countDown() }).run()
        assertTrue(indexed.await(5, TimeUnit.SECONDS))
        val first = scheduler.timer!!
        // A second run replaces the timer, and the old one has been cancelled, so scheduling on it
        // throws IllegalStateException.
        MultiTaskRunnable(3, scheduler, timerTask {}).run()

        assertNull(scheduler.state)
        assertNotSame(first, scheduler.timer)
        assertThrows(IllegalStateException::class.java) { first.schedule(timerTask {}, 0) }
        // The new timer is cancelled so its thread does not outlive the test.
        scheduler.timer!!.cancel()
    }

    @Test
    fun customEventIsHandedOnForTheApp() {
        MultiTaskRunnable(4, "1234", AppEvent("purchase")).run()

        // The logged line holds the tag, the app id 1234 and the list of events.
        assertEquals("CUSTOM_APP_EVENTS 1234 [AppEvent(name=purchase)]", ShadowLog.getLogsForTag("AppEvents").single().msg)
    }

    @Test
    fun subscribeMessageIsQueuedOnlyOnAConnectedSocket() {
        val sent = mutableListOf<String>()
        val socket = object : WebSocket {
            override fun send(text: String) = sent.add(text)
            override fun send(bytes: ByteString) = false
            override fun request(): Request = error("unused")
            override fun queueSize() = 0L
            override fun close(code: Int, reason: String?) = false
            override fun cancel() = Unit
        }
        // Only this connection is marked CONNECTED; the second manager gets one left in its
        // initial state.
        val connected = WebSocketConnection(socket, Handler(Looper.getMainLooper())).apply { state = ConnectionState.CONNECTED }
        val posts = Channel("posts")
        val tags = Channel("tags")

        MultiTaskRunnable(5, ChannelManager(connected), posts).run()
        MultiTaskRunnable(5, ChannelManager(WebSocketConnection(socket, Handler(Looper.getMainLooper()))), tags).run()
        // Nothing is sent during run itself, because the send is posted to the main looper
        // handler.
        assertTrue(sent.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()

        // After idling, the connected channel is in SUBSCRIBE_SENT and its message names the
        // channel under data. The other channel's state stays null and it sends nothing.
        assertEquals(ChannelState.SUBSCRIBE_SENT, posts.state)
        assertNull(tags.state)
        assertEquals("posts", JSONObject(sent.single()).getJSONObject("data").getString("channel"))
    }

    @Test
    fun activityIsTrackedForFrameMetrics() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val aggregator = FrameMetricsAggregator()

        MultiTaskRunnable(6, FramesTracker(aggregator, SentryOptions()), activity).run()

        // Tracking turns on total-frame metrics, starts the shared handler thread and keeps a
        // reference to the activity.
        assertNotNull(aggregator.metrics!![FrameMetricsAggregator.TOTAL_INDEX])
        assertTrue(FrameMetricsImpl.handlerThread!!.isAlive)
        assertSame(activity, FrameMetricsImpl(aggregator).activities.single().get())
        // If the listener had never been added to the window, this removal would throw.
        aggregator.remove(activity) // throws if the listener was never added to the window
    }

    @Test
    fun timedOutTransactionKeepsItsProfile() {
        val transaction: ITransaction = SentryTracer(TransactionContext("Home", "ui.load"), NoOpScopes.getInstance())
        val profile = ProfilingTraceData(File("trace"), transaction)
        // The profiler returns the profile only for this transaction, so a stored profile proves
        // the task passed the same instance.
        val profiler = object : ITransactionProfiler {
            override fun onTransactionFinish(t: ITransaction, data: List<PerformanceCollectionData>?, options: SentryOptions) =
                profile.takeIf { t === transaction }
            override fun isRunning() = true
            override fun start() = Unit
            override fun bindTransaction(t: ITransaction) = Unit
            override fun close() = Unit
        }
        val tracker = TransactionProfiler(profiler, SentryOptions())

        MultiTaskRunnable(7, tracker, transaction).run()

        assertSame(profile, tracker.timedOutProfilingData)
    }

    @Test
    fun failedSerializationIsLoggedNotThrown() {
        val log = RecordedLog()

        // The serialization runnable throws, yet run returns normally and the failure becomes one
        // ERROR line.
        MultiTaskRunnable(8, OptionsCache(log.options()), Runnable { error("disk full") }).run()

        assertEquals(listOf("ERROR Serialization task failed"), log.lines)
    }
}
