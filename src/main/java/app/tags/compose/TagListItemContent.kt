/*
 * Lays out every tag pill inside StyleUtils.CategoryRow, centered horizontally with a wider end
 * inset than start. Its LazyItemScope receiver restricts calls to a lazy list item, which
 * TagListBuilder supplies.
 */
package app.tags.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import app.pagelist.ui.PageNode
import theme.StyleUtils

@Composable
fun LazyItemScope.TagListItemContent(
    tags: List<PageNode>,
    tagComposeView: AMSTagComposeView
) {
    StyleUtils.CategoryRow(
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 40.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        10.dp,
        10.dp
    ) {
        TagListContent(tags, tagComposeView)
    }
}
