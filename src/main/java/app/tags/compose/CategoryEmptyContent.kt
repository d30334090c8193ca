package app.tags.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

/** The categories screen with nothing to show. */
@Composable
fun CategoryEmptyContent(view: AMSCategoryComposeView) = view.renderCategoryState(0, false, currentComposer, 0)
