/*
 * ConcurrentTask takes an integer that selects its job, plus the objects that job needs, and each
 * test fixes one selector and checks its side effect. Selector 0 reports an execSQL statement.
 * Selector 1 copies a worker's foreground info into a result future. Selector 2 adds a provider to
 * a pending set. Selector 3 forces reports out through a transport before opening a latch.
 */
package app.tasks

import android.app.Notification
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.common.util.concurrent.ListenableFuture
import components.PendingSet
import crash.ReportSender
import futures.ResultFuture
import java.util.UUID
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import work.ForegroundRunnable

@RunWith(RobolectricTestRunner::class)
class ConcurrentTaskTest {
    @Test
    fun execSqlIsReportedWithoutArguments() {
        val queries = RecordedQueries()

        ConcurrentTask(0, queries.database(), "delete from tag").run()

        // The recorded pair has an empty argument list because this call carries only the SQL.
        assertEquals(listOf("delete from tag" to emptyList<Any?>()), queries.seen)
    }

    @Test
    fun foregroundInfoComesFromTheWorkerUnlessTheRunnableIsCancelled() {
        val info = ForegroundInfo(7, Notification())
        val worker = object : ListenableWorker(ApplicationProvider.getApplicationContext(), WorkerParameters(UUID.randomUUID(),
            Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext, nil(), nil(), nil(), nil())) {
            // startWork fails if called, so passing shows the task asked only for foreground info.
            override fun startWork(): ListenableFuture<Result> = error("not started")
            override fun getForegroundInfoAsync() = SettableFuture.create<ForegroundInfo>().apply { set(info) }
        }
        val fetched = ResultFuture<ForegroundInfo>()
        val cancelled = ResultFuture<ForegroundInfo>()

        ConcurrentTask(1, ForegroundRunnable(worker), fetched).run()
        // Cancelling the runnable's own future first makes the task cancel the result future
        // instead of copying a value into it.
        ConcurrentTask(1, ForegroundRunnable(worker).apply { future.cancel(true) }, cancelled).run()

        assertSame(info, fetched.get())
        assertTrue(cancelled.isCancelled)
    }

    @Test
    fun providerIsQueuedUntilTheSetHasValues() {
        val set = PendingSet<String>()
        val provider = com.google.firebase.inject.Provider { "analytics" }

        // Before values is set, the run leaves the provider waiting in providers.
        ConcurrentTask(2, set, provider).run()
        assertEquals(setOf(provider), set.providers)
        set.values = mutableSetOf()
        // Once values exists, the same run resolves the provider and adds its result.
        ConcurrentTask(2, set, provider).run()

        assertEquals(setOf("analytics"), set.values)
    }

    @Test
    fun reportsAreForcedOutThenTheLatchOpensButOnlyForATransportImpl() {
        TransportRuntime.initialize(ApplicationProvider.getApplicationContext())
        val context = runtime.TransportContext(TransportContext.builder().setBackendName("cct").build())
        val latch = CountDownLatch(1)

        // With a TransportImpl the reports are sent and the latch is counted down to 0.
        ConcurrentTask(3, ReportSender(runtime.TransportImpl(context)), latch).run()
        assertEquals(0, latch.count)
        val other = CountDownLatch(1)

        // Any other transport makes run throw IllegalArgumentException before the latch is
        // touched, so its count stays 1.
        assertThrows(IllegalArgumentException::class.java) { ConcurrentTask(3, ReportSender(object : delivery.Transport<reports.Report> {}), other).run() }
        assertEquals(1, other.count)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> nil(): T = null as T
}
