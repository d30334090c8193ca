package tags

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.pagelist.ui.PageNode
import app.tags.compose.CategoryValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

/** The categories screen's list: [pages] in [state]'s layout. */
@Composable
fun CategoryListContent(view: AMSCategoryComposeView, state: CategoryValue, pages: List<PageNode>) =
    view.renderCategoryList(pages, state, currentComposer, 0)
