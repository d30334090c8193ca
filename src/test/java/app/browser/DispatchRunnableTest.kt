/*
 * Runs DispatchRunnable in two ways: with 0 it hands a text to a ContentManager wrapping a web
 * view, and with 1 it hands a tag map to a Sentry OptionsCache, which writes it as JSON under the
 * cache directory.
 */
package app.browser

import androidx.test.core.app.ApplicationProvider
import com.appmysite.baselibrary.webview.AMSWebView
import io.sentry.SentryOptions
import io.sentry.cache.OptionsCache
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    @Test
    fun pageTextReachesTheWebViewCallbackOnceOneIsSet() {
        val web = AMSWebView(ApplicationProvider.getApplicationContext())
        val received = mutableListOf<String>()

        // Dispatched before any callback is set, "before" is expected to be dropped rather than
        // held, since only "hello" arrives.
        DispatchRunnable(0, ContentManager(web), "before").run()
        web.contentCallback = ContentCallback { received += it }
        DispatchRunnable(0, ContentManager(web), "hello").run()

        assertEquals(listOf("hello"), received)
    }

    @Test
    fun tagsAreStoredInTheOptionsCache() {
        // A fresh temp directory ensures the tags file read below can only come from this run.
        val dir = Files.createTempDirectory("sentry").toFile()

        DispatchRunnable(1, OptionsCache(SentryOptions().apply { cacheDirPath = dir.path }), mapOf("plan" to "pro")).run()

        assertEquals("{\"plan\":\"pro\"}", File(dir, ".options-cache/tags.json").readText())
    }
}
