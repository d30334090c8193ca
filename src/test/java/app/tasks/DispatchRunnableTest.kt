/*
 * Drives DispatchRunnable, whose integer picks one job. It can pass an inner work result on to a
 * constraint tracking worker, log an app event, attach a lifecycle observer for an integration, or
 * write or delete a cached release value. Each test runs one selector and checks the effect
 * through a future, the shadow log, a private field or a file.
 */
package app.tasks

import android.content.Context
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import io.sentry.IScopes
import io.sentry.NoOpScopes
import io.sentry.SentryOptions
import io.sentry.android.core.AppLifecycleIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.IHub
import io.sentry.cache.OptionsCache
import java.io.File
import java.nio.file.Files
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import sdkcore.SdkContext
import utils.PrivateAccess
import work.ConstraintTrackingWorker

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    @Test
    fun workerResultFollowsTheInnerWorkOrRetriesWhenConstraintsAreUnmet() {
        val worker = ConstraintTrackingWorker()
        val inner = SettableFuture.create<ListenableWorker.Result>()
        val unmet = ConstraintTrackingWorker().apply { areConstraintsUnmet = true }

        // The inner future is still unset, so the worker's own future stays pending until inner
        // completes.
        DispatchRunnable(0, worker, inner).run()
        // With constraints unmet the worker resolves to retry without waiting on its inner future,
        // which is never set.
        DispatchRunnable(0, unmet, SettableFuture.create<ListenableWorker.Result>()).run()
        assertFalse(worker.future.isDone)
        val success = ListenableWorker.Result.success()
        inner.set(success)

        assertSame(success, worker.future.get())
        assertEquals(ListenableWorker.Result.retry(), unmet.future.get())
    }

    @Test
    fun codelessEventIsLogged() {
        SdkContext.applicationContext = ApplicationProvider.getApplicationContext<Context>()

        DispatchRunnable(1, "fb_mobile_add_to_cart", bundleOf("value" to 3)).run()

        // The log line begins with the event name and a space; the rest of the message is not
        // checked.
        assertTrue(ShadowLog.getLogsForTag("AppEvents").single().msg.startsWith("fb_mobile_add_to_cart "))
    }

    @Test
    fun lifecycleObserverIsAddedForTheHub() {
        val integration = AppLifecycleIntegration()
        // Registering on a background thread leaves the watcher null, so the later run is what
        // creates it.
        Thread { integration.register(NoOpScopes.getInstance(), SentryAndroidOptions()) }.apply { start(); join() }
        assertNull(PrivateAccess.get(integration, "watcher"))

        // The anonymous object implements IHub while delegating all IScopes calls to the no-op
        // instance.
        DispatchRunnable(2, integration, object : IHub, IScopes by NoOpScopes.getInstance() {}).run()

        assertNotNull(PrivateAccess.get(integration, "watcher"))
    }

    @Test
    fun releaseIsStoredThenDeleted() {
        val dir = Files.createTempDirectory("sentry").toFile()
        val cache = OptionsCache(SentryOptions().apply { cacheDirPath = dir.path })
        val file = File(dir, ".options-cache/release.json")

        DispatchRunnable(3, cache, "1.1.16").run()
        // The release is written as a JSON string, hence the quotes in the file.
        assertEquals("\"1.1.16\"", file.readText())
        // A null release removes the cached file.
        DispatchRunnable(3, cache, null).run()

        assertFalse(file.exists())
    }
}
