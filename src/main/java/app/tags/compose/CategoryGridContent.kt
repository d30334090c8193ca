/*
 * Fills a lazy grid with one cell per category. invoke wraps a single CategoryItemContent in a
 * composable lambda instance and registers it as the content for categories.size items, so the
 * grid calls back once for each index.
 */
package app.tags.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.TextStyle
import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.internal.Ref

@Suppress("UnusedReceiverParameter")
internal class CategoryGridContent(
    private val categories: List<PageNode>,
    private val categoryView: AMSCategoryComposeView,
    private val placeholderRes: Ref.IntRef,
    private val textStyle: TextStyle
) : Function1<LazyGridScope, Unit> {
    override fun invoke(p1: LazyGridScope) {
        // The item count is read when the grid content is built, so an empty list registers zero
        // cells and composes nothing.
        val items = categories.size
        composableLambdaInstance(
            2022318209,
            true,
            CategoryItemContent(
                categories,
                categoryView,
                placeholderRes,
                textStyle
            )
        ).also {
            // Each cell passes its item scope, its index, the current composer and changed flags
            // of 0 to the one shared lambda.
            p1.items(
                items,
                itemContent = { index -> it.invoke(this, index, currentComposer, 0) }
            )
        }
    }
}
