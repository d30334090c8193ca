// Stand-in for an R8-renamed helper: f marks a view as important for autofill.
package com.google.android.gms.common.wrappers;

import android.view.View;

public final class b_2 {
    public static void f(View view) { view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES); }
}
