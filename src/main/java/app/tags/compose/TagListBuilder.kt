/*
 * Fills a lazy list with a single item that lays out every tag through TagListItemContent, so tags
 * are not split into separate lazy items and all compose together.
 */
package app.tags.compose

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

class TagListBuilder(
    private val tags: List<PageNode>,
    private val tagComposeView: AMSTagComposeView
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        Log.d("Base Library", "Called inside tag list 222")
        lazyListScope.item {
            TagListItemContent(tags, tagComposeView)
        }
    }
}
