package databinding

import androidx.paging.PagingDataAdapter
import androidx.viewbinding.ViewBinding
import app.evrilio.android.network.response.Content
import com.appmysite.baselibrary.custompost.AMSPostListComposeView

/** Binding of the post list screen: the list view and the adapter its cards come from. */
class ContentBinding(
    private val rootView: AMSPostListComposeView,
    val contentAdapter: PagingDataAdapter<Content, *>
) : ViewBinding {
    /**
     * The list view itself is the root, with no wrapping layout.
     */
    override fun getRoot(): AMSPostListComposeView = rootView
}
