package app.pagelist.ui

import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** What AMSPageDetailView reports to the screen that shows it. */
interface PageDetailListener {
    /** The action box of the detail view was tapped (e.g. retry). */
    fun onItemClick(detailState: DetailState)
    fun onRefresh()
    /**
     * The title bar's left button, passed as its type.
     */
    fun onLeftButtonClick(type: AMSTitleBar.LeftButton)
}
