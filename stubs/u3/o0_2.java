// Stand-in for androidx.core's R8-renamed EditorInfoCompat (API 30 part): c sets the initial surrounding text; hands on to EditorInfoCompat.
package u3;

import android.view.inputmethod.EditorInfo;

import androidx.core.view.inputmethod.EditorInfoCompat;

public final class o0_2 {
    public static void c(EditorInfo editorInfo, CharSequence text) { EditorInfoCompat.setInitialSurroundingSubText(editorInfo, text, 0); }
}
