/*
 * LifecycleTask selector 0 reports a query with the arguments cached in a QueryInterceptorProgram.
 * Selector 1 makes an activity lifecycle integration finish a full display span that has passed
 * its deadline while leaving the initial display span alone.
 */
package app.tasks

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import io.sentry.NoOpLogger
import io.sentry.NoOpScopes
import io.sentry.SentryTracer
import io.sentry.SpanStatus
import io.sentry.TransactionContext
import io.sentry.android.core.ActivityFramesTracker
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.BuildInfoProvider
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.util.LoadClass
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LifecycleTaskTest {
    @Test
    fun queryIsReportedWithItsBoundArguments() {
        val queries = RecordedQueries()
        // 7L is both bound in the query and cached in the program, and the report must carry that
        // value.
        val program = QueryInterceptorProgram().apply { bindArgsCache += 7L }

        LifecycleTask(queries.database(), SimpleSQLiteQuery("select * from post where id = ?", arrayOf(7L)), program, 0).run()

        assertEquals(listOf("select * from post where id = ?" to listOf<Any?>(7L)), queries.seen)
    }

    @Test
    fun fullDisplaySpanPastItsDeadlineIsFinishedAsExceeded() {
        val transaction = SentryTracer(TransactionContext("MainActivity", "ui.load"), NoOpScopes.getInstance())
        val ttid = transaction.startChild("ui.load.initial_display")
        val ttfd = transaction.startChild("ui.load.full_display")
        val integration = ActivityLifecycleIntegration(ApplicationProvider.getApplicationContext(),
            BuildInfoProvider(NoOpLogger.getInstance()), ActivityFramesTracker(LoadClass(), SentryAndroidOptions()))

        // The full display span is the one the task finishes; the initial display span is passed
        // alongside and stays open.
        LifecycleTask(integration, ttfd, ttid, 1).run()

        assertTrue(ttfd.isFinished)
        // DEADLINE_EXCEEDED is the status given to the span the task closes on timeout.
        assertEquals(SpanStatus.DEADLINE_EXCEEDED, ttfd.status)
        assertFalse(ttid.isFinished)
    }
}
