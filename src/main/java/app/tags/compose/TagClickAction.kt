package app.tags.compose

import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

class TagClickAction(
    private val tagComposeView: AMSTagComposeView,
    private val tag: PageNode
) : () -> Unit {
    /**
     * Nothing happens when the view has no listener.
     */
    override fun invoke() {
        tagComposeView.listener?.onTagClick(tag)
    }
}
