/*
 * Exercises SurroundingText.applySurroundingText on EditorInfo objects built by info(). On API 30
 * and above it reads the text back through the platform's getInitialSurroundingText. Before that
 * level it reads the compat extras instead. For the older path the test forces SDK_INT to 29 and
 * restores the real value in finally, so other tests still see the true level.
 */
package app.inputmethod

import android.os.Build
import android.text.InputType
import android.view.inputmethod.EditorInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SurroundingTextTest {
    private fun info(start: Int, end: Int, type: Int = InputType.TYPE_CLASS_TEXT) =
        EditorInfo().apply { initialSelStart = start; initialSelEnd = end; inputType = type }

    /**
     * Reads the three compat extras keys; a missing int key comes back as 0, which is why the
     * password case expects zeros.
     */
    private fun EditorInfo.stored(): Triple<String?, Int, Int> {
        val key = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_"
        return Triple(extras.getCharSequence(key + "SURROUNDING_TEXT")?.toString(), extras.getInt(key + "SELECTION_HEAD"), extras.getInt(key + "SELECTION_END"))
    }

    @Test
    fun fromAndroidRTheEditorInfoKeepsTheText() {
        val info = info(1, 3)

        SurroundingText.applySurroundingText(info, "hello")

        // Asking for 9 characters on each side of a selection in a 5 character string returns the
        // whole string.
        assertEquals("hello", info.getInitialSurroundingText(9, 9, 0)!!.text.toString())
    }

    @Test
    fun beforeAndroidRLongTextIsTrimmedAroundALongSelectionAndPasswordsAreHidden() {
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            val long = info(3000, 4500)
            SurroundingText.applySurroundingText(long, "a".repeat(3000) + "b".repeat(1500) + "c".repeat(3000))
            // Start 3 and end 1 are reversed, yet the stored head and end come out as 1 and 3, so
            // the selection is stored in ascending order.
            val short = info(3, 1)
            SurroundingText.applySurroundingText(short, "hello")
            val password = info(0, 0, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            SurroundingText.applySurroundingText(password, "secret")

            // The 7500 character text with a 1500 character selection keeps 1638 characters before
            // the selection and 410 after it. It drops the selected b run entirely, so both
            // offsets land at 1638.
            assertEquals(Triple("a".repeat(1638) + "c".repeat(410), 1638, 1638), long.stored())
            assertEquals(Triple("hello", 1, 3), short.stored())
            // Nothing is stored for a password input type, so the three reads fall back to null, 0
            // and 0.
            assertEquals(Triple(null, 0, 0), password.stored())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
