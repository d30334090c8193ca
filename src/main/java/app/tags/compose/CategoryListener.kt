/*
 * Receiver for tag taps, arrow taps, dismissal and refresh requests.
 */
package app.tags.compose

import app.pagelist.ui.PageNode

interface CategoryListener {
    fun onTagClick(tag: PageNode)
    fun onArrowClick(tag: PageNode)
    fun onDismiss()
    fun onRefresh()
}
