/*
 * Holds the page list screen's root frame and its page list view, which getRoot returns as that
 * frame.
 */
package databinding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

/** Binding of fragment_page_list_compose, built by PageListFragment. */
class PageListBinding(private val rootView: FrameLayout, val custAllPagesView: AMSPageListComposeView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
