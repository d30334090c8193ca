package app.tasks

import android.content.Context
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import io.sentry.IScopes
import io.sentry.NoOpScopes
import io.sentry.SentryOptions
import io.sentry.android.core.AppLifecycleIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.cache.e_2
import io.sentry.g0_2
import java.io.File
import java.nio.file.Files
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import utils.PrivateAccess
import v9.y_2
import work.ConstraintTrackingWorker
import androidx.work.c_2.a_2 as WorkResult
import v5.c_2 as SettableFuture

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    @Test
    fun workerResultFollowsTheInnerWorkOrRetriesWhenConstraintsAreUnmet() {
        val worker = ConstraintTrackingWorker()
        val inner = SettableFuture<WorkResult>()
        val unmet = ConstraintTrackingWorker().apply { o = true }

        DispatchRunnable(0, worker, inner).run()
        DispatchRunnable(0, unmet, SettableFuture<WorkResult>()).run()
        assertFalse(worker.p.isDone)
        val success = WorkResult(ListenableWorker.Result.success())
        inner.i(success)

        assertSame(success, worker.p.get())
        assertEquals(ListenableWorker.Result.retry(), unmet.p.get().result)
    }

    @Test
    fun codelessEventIsLogged() {
        y_2.context = ApplicationProvider.getApplicationContext<Context>()

        DispatchRunnable(1, "fb_mobile_add_to_cart", bundleOf("value" to 3)).run()

        assertTrue(ShadowLog.getLogsForTag("AppEvents").single().msg.startsWith("fb_mobile_add_to_cart "))
    }

    @Test
    fun lifecycleObserverIsAddedForTheHub() {
        val integration = AppLifecycleIntegration()
        Thread { integration.register(NoOpScopes.getInstance(), SentryAndroidOptions()) }.apply { start(); join() }
        assertNull(PrivateAccess.get(integration, "watcher"))

        DispatchRunnable(2, integration, object : g0_2, IScopes by NoOpScopes.getInstance() {}).run()

        assertNotNull(PrivateAccess.get(integration, "watcher"))
    }

    @Test
    fun releaseIsStoredThenDeleted() {
        val dir = Files.createTempDirectory("sentry").toFile()
        val cache = e_2(SentryOptions().apply { cacheDirPath = dir.path })
        val file = File(dir, ".options-cache/release.json")

        DispatchRunnable(3, cache, "1.1.16").run()
        assertEquals("\"1.1.16\"", file.readText())
        DispatchRunnable(3, cache, null).run()

        assertFalse(file.exists())
    }
}
