/*
 * SafeRunTask selector 0 reports a cancellable query with its cached bound arguments. Selector 1
 * runs a frames call and swallows any exception from it, logging a warning only when a call name
 * is given.
 */
package app.tasks

import androidx.core.app.FrameMetricsAggregator
import androidx.sqlite.db.SimpleSQLiteQuery
import io.sentry.android.core.FramesTracker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SafeRunTaskTest {
    @Test
    fun cancellableQueryIsReportedWithItsBoundArguments() {
        val queries = RecordedQueries()
        val program = QueryInterceptorProgram().apply { bindArgsCache += "news" }

        // The value news is both bound in the query and cached in the program, and the report
        // carries it.
        SafeRunTask(queries.database(), SimpleSQLiteQuery("select * from tag where name = ?", arrayOf("news")), program, 0).run()

        assertEquals(listOf("select * from tag where name = ?" to listOf<Any?>("news")), queries.seen)
    }

    @Test
    fun failingFramesCallIsSwallowedAndLoggedOnlyWhenNamed() {
        val log = RecordedLog()
        val tracker = FramesTracker(FrameMetricsAggregator(), log.options())
        var ran = false

        // The runnable runs before failing; with a name set, a single WARNING line names the call.
        SafeRunTask(tracker, Runnable { ran = true; error("no window") }, "FrameMetricsAggregator.add", 1).run()
        // With a null name the same failure is swallowed and leaves no log line.
        SafeRunTask(tracker, Runnable { error("no window") }, null, 1).run()

        assertTrue(ran)
        assertEquals(listOf("WARNING Failed to execute FrameMetricsAggregator.add"), log.lines)
    }
}
