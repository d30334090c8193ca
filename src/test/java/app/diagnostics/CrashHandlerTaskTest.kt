/*
 * Builds CrashHandlerTask with a different integer in each case and checks what apply, adjust, run
 * and onFeatureChecked do. It reads cursors and a message envelope, snaps a text selection to word
 * edges, clears or tags a Sentry scope, and schedules a watchdog check at most once.
 */
package app.diagnostics

import android.database.sqlite.SQLiteDatabase
import com.google.firebase.messaging.reporting.MessagingClientEvent
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import config.AppConfig
import io.sentry.Scope
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledThreadPoolExecutor
import messages.MessageEnvelope
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import safety.CrashShield
import watchdog.WatchdogScheduler
import watchdog.WatchdogStarter

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTaskTest {
    @Test
    fun cursorsGiveTheirFirstLongOrTheirBlobsJoinedAndMessagesTheirProtoBytes() {
        SQLiteDatabase.create(null).use { db ->
            db.execSQL("create table e(n integer, b blob)")
            // An empty result set is expected to give 0L.
            db.rawQuery("select n from e", null).use { assertEquals(0L, CrashHandlerTask(5).apply(it)) }
            db.execSQL("insert into e values (7, x'0102'), (9, x'030405')")
            // Built with 5, it returns the first row's long: 7 after ordering by n, not 9.
            db.rawQuery("select n from e order by n", null).use { assertEquals(7L, CrashHandlerTask(5).apply(it)) }
            // Built with 6, it joins every row's blob in order: 01 02 then 03 04 05 give bytes 1
            // to 5.
            db.rawQuery("select b from e order by n", null).use {
                assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), CrashHandlerTask(6).apply(it) as ByteArray)
            }
        }
        val event = MessagingClientEventExtension.newBuilder()
            .setMessagingClientEvent(MessagingClientEvent.newBuilder().setMessageId("m1").setProjectNumber(42).build()).build()

        // Built with 0 and given a MessageEnvelope, it returns the wrapped event's serialized
        // protobuf bytes.
        assertArrayEquals(event.toByteArray(), CrashHandlerTask(0).apply(MessageEnvelope(event)) as ByteArray)
    }

    @Test
    fun selectionSnapsToWords() {
        // Offsets 8 to 9 fall inside "wide", which spans 6 to 10 in "hello wide world", so the
        // range widens to that word.
        assertEquals(AdjustedRange(6, 10, false), CrashHandlerTask(0).adjust(RangeLayout(RangeInfo("hello wide world", 8, 9), 2)))
    }

    @Test
    fun scopeIsClearedOrGetsTheClientTags() {
        AppConfig.amsClientId = "client"
        AppConfig.amsClientSecret = "secret"
        val scope = Scope(SentryOptions()).apply { setTag("old", "1"); level = SentryLevel.ERROR }

        // Built with 0, run removes the old tag and the ERROR level; built with 2, it adds the
        // client id, secret and code version tags.
        CrashHandlerTask(0).run(scope)
        assertTrue(scope.tags.isEmpty())
        assertNull(scope.level)
        CrashHandlerTask(2).run(scope)

        assertEquals(mapOf("AMSClientID" to "client", "AMSClientSecret" to "secret", "Code-Version" to "1.1.16"), scope.tags)
    }

    @Test
    fun anrCheckIsScheduledOnceAndNotForACrashingWatchdog() {
        WatchdogStarter.started.set(false)
        // The check is queued on WatchdogScheduler's executor, which the test replaces so that its
        // queue can be counted.
        val executor = ScheduledThreadPoolExecutor(1).also { WatchdogScheduler.executor = it }
        // Its one thread is kept busy, so the check scheduled below stays in the queue to be counted.
        val busy = CountDownLatch(1)
        executor.execute { busy.countDown(); Thread.sleep(Long.MAX_VALUE) }
        busy.await()

        CrashHandlerTask(0).onFeatureChecked(true)
        CrashHandlerTask(0).onFeatureChecked(true)
        // Two calls queue only one check.
        assertEquals(1, executor.queue.size)
        WatchdogStarter.started.set(false)
        // After CrashShield records an error from WatchdogStarter, a further call is expected to
        // leave started false and schedule nothing.
        CrashShield.handleThrowable(WatchdogStarter::class.java, Error())
        CrashHandlerTask(0).onFeatureChecked(true)

        assertFalse(WatchdogStarter.started.get())
        // shutdownNow interrupts the sleeping thread so the pool does not outlive the test.
        executor.shutdownNow()
    }
}
