/*
 * Arrow click callback: logs, then passes the tag to the listener's onArrowClick, or only logs
 * when no listener is set.
 */
package app.tags.compose

import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import android.util.Log

class ArrowClickAction(
    private val categoryView: AMSCategoryComposeView,
    private val tag: PageNode
) : () -> Unit {
    override fun invoke() {
        Log.d("Base Library", "On Arrow Click")
        categoryView.listener?.onArrowClick(tag)
    }
}
