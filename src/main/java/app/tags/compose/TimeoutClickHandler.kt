/*
 * Click callback for the timeout state. When the view has a listener, it logs the click and calls
 * the listener's onDismiss; with no listener, it does nothing.
 */
package app.tags.compose

import android.util.Log
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

@Suppress("UnusedReceiverParameter")
internal class TimeoutClickHandler(
    private val categoryView: AMSCategoryComposeView
) : Function0<Unit> {
    override fun invoke() {
        val onExceptionListener = categoryView.listener
        if (onExceptionListener != null) {
            Log.d("Base Library", "On Time Out clicked")
            categoryView.listener!!.onDismiss()
        }
    }
}
