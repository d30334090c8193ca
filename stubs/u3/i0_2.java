// Stand-in for androidx.core's R8-renamed ViewCompat: h is performReceiveContent; hands on to it.
package u3;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class i0_2 {
    public static ContentInfoCompat h(View view, ContentInfoCompat payload) { return ViewCompat.performReceiveContent(view, payload); }
}
