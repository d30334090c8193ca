/*
 * Checks that constructing an AutofillHolder marks its view as important for autofill, and that it
 * throws IllegalStateException when the view's context yields no autofill service.
 */
package app.autofill

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutofillHolderTest {
    @Test
    fun viewBecomesImportantForAutofillUnlessThereIsNoService() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val view = View(context)
        val noService = object : ContextWrapper(context) {
            // Hides only the autofill system service and passes every other lookup to the
            // application context.
            override fun getSystemService(name: String): Any? = if (name == "autofill") null else super.getSystemService(name)
        }

        AutofillHolder(view, AutofillRegistry())

        assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, view.importantForAutofill)
        assertThrows(IllegalStateException::class.java) { AutofillHolder(View(noService), AutofillRegistry()) }
    }
}
