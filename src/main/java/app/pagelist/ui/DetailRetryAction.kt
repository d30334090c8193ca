/*
 * No-argument click action passing the detail state to the view's listener, if any.
 */
package app.pagelist.ui

import com.appmysite.baselibrary.custompages.AMSPageDetailView

class DetailRetryAction(val detailView: AMSPageDetailView, val detailState: DetailState) : () -> Unit{
    override fun invoke() {
        detailView.listener?.onItemClick(detailState)
    }

}
