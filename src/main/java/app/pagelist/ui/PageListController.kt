package app.pagelist.ui

import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** What AMSPageListComposeView reports to the screen that shows it. */
interface PageListController {
    fun onPageItemClick(item: PageNode)
    fun onArrowClicked(positionItem: PageNode)
    fun onLeftButtonClick(type: AMSTitleBar.LeftButton)
    fun onRefresh()
    fun onPageListHidden()
    fun onPageListVisible()
    fun onTimeout()
    /**
     * Only these two have default no-op bodies; every other member must be implemented.
     */
    fun onLoadStateError() {}
    fun onLoadStateLoading() {}
}
