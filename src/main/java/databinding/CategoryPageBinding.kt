/*
 * Holds the category screen's root layout together with its category view and title bar, so the
 * fragment reaches them without lookups.
 */
package databinding

import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** Binding of fragment_post_category_compose, built by PostCategoryComposeFragment. */
class CategoryPageBinding(
    private val rootView: RelativeLayout,
    val categoryView: AMSCategoryComposeView,
    val titleBar: AMSTitleBar
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
