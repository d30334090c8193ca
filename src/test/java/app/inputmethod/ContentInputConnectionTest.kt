/*
 * Checks that ContentInputConnection offers committed keyboard content to the view's
 * receive-content listener first, and passes it on to the wrapped connection when the view takes
 * no matching MIME type. The wrapped connection answers false and counts its calls, so the result
 * and the count together show which side handled each commit.
 */
package app.inputmethod

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputContentInfo
import androidx.core.view.ViewCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentInputConnectionTest {
    @Test
    fun contentTheViewRefusesGoesOnToTheWrappedConnection() {
        val view = View(ApplicationProvider.getApplicationContext())
        var passedOn = 0
        val target = object : BaseInputConnection(view, false) {
            // Returning false means a true result can only come from the view, and the counter
            // shows how often the fallback was reached.
            override fun commitContent(info: InputContentInfo, flags: Int, opts: Bundle?) = false.also { passedOn++ }
        }
        val info = InputContentInfo(Uri.parse("content://images/1"), ClipDescription("gif", arrayOf("image/gif")))

        assertFalse(ContentInputConnection(target, WrappedListener(view)).commitContent(info, 0, null))
        ViewCompat.setOnReceiveContentListener(view, arrayOf("image/*")) { _, _ -> null }
        assertTrue(ContentInputConnection(target, WrappedListener(view)).commitContent(info, 0, null))

        assertEquals(1, passedOn)
    }
}
