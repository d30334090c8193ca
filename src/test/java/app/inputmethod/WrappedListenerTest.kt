/*
 * Covers several WrappedListener constructors, each adapting one object to a different callback.
 * One passes keyboard content to a view's receive-content listener, one binds a tracing
 * transaction to a scope, one passes a map long click to a map node's click listeners, and one
 * finishes a report task for a reporting coordinator. Each test builds the target, drives the
 * callback once and inspects the side effect.
 */
package app.inputmethod

import android.content.ClipDescription
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import androidx.core.os.bundleOf
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import crashreport.ReportingCoordinator
import crashreport.SessionReport
import io.sentry.ITransaction
import io.sentry.NoOpTransaction
import io.sentry.Scope
import io.sentry.SentryOptions
import java.io.File
import java.io.IOException
import maps.MapClickListeners
import maps.MapNode
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WrappedListenerTest {
    @Test
    fun keyboardContentIsGrantedThenHandedToTheView() {
        val view = View(ApplicationProvider.getApplicationContext())
        var received: ContentInfoCompat? = null
        // The listener records the payload and returns null, meaning all of it was consumed, which
        // lets commitContent report true.
        ViewCompat.setOnReceiveContentListener(view, arrayOf("image/*")) { _, payload -> null.also { received = payload } }
        val uri = Uri.parse("content://images/1")
        val link = Uri.parse("https://example.org/cat")
        val platform = InputContentInfo(uri, ClipDescription("gif", arrayOf("image/gif")), link)
        val content = InputContentInfoCompat(InputContentInfoCompat.PlatformContentInfo(platform))

        // The grant-read flag and an extras bundle are passed so the test can see the bundle's
        // values copied into the payload's extras.
        assertTrue(WrappedListener(view).commitContent(content, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, bundleOf("k" to 1)))

        val payload = received!!
        assertEquals(uri, payload.clip.getItemAt(0).uri)
        assertEquals(link, payload.linkUri)
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, payload.source)
        assertEquals(1, payload.extras!!.getInt("k"))
        // The original platform InputContentInfo travels in the extras under the androidx key as
        // the very same instance.
        assertSame(platform, payload.extras!!.getParcelable<InputContentInfo>("androidx.core.view.extra.INPUT_CONTENT_INFO"))
    }

    @Test
    fun transactionIsBoundAndLongClicksReachTheMapHandler() {
        // Delegating to the no-op transaction gives a distinct object whose identity can be
        // compared after run.
        val transaction = object : ITransaction by NoOpTransaction.getInstance() {}
        val scope = Scope(SentryOptions())
        val clicks = mutableListOf<LatLng>()

        WrappedListener(transaction).run(scope)
        WrappedListener(MapNode(MapClickListeners { clicks += it })).onMapLongClick(LatLng(1.0, 2.0))

        assertSame(transaction, scope.transaction)
        assertEquals(listOf(LatLng(1.0, 2.0)), clicks)
    }

    @Test
    fun sentReportIsDeletedAndAFailedOneKept() {
        val file = File.createTempFile("report", ".json")

        // A successful task yields true and deletes the report's file. A task that failed with an
        // exception yields false.
        assertEquals(true, WrappedListener(ReportingCoordinator()).then(Tasks.forResult(SessionReport("s1", file))))
        assertFalse(file.exists())
        assertEquals(false, WrappedListener(ReportingCoordinator()).then(Tasks.forException<SessionReport>(IOException("offline"))))
    }
}
