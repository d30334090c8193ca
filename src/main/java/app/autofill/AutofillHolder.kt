/*
 * Marks the wrapped view as important for autofill at construction, and fails immediately when the
 * context supplies no AutofillManager service.
 */
package app.autofill

import android.view.View
import android.view.autofill.AutofillManager

internal class AutofillHolder(
    private val view: View,
    private val autofillHost: AutofillRegistry
) : Autofill {

    private val autofillManager = view.context.getSystemService(AutofillManager::class.java)
        ?: error("Autofill service could not be located.")

    init {
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }

}
