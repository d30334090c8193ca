/*
 * Restart callback that runs renderCategoryState again with the captured count and loading flag in
 * the given composer. It sets the lowest changed-flag bit and ignores its own Int argument.
 */
package app.tags.compose

import androidx.compose.runtime.Composer
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

@Suppress("UnusedReceiverParameter")
internal class CategoryStateSection(
    private val categoryView: AMSCategoryComposeView,
    private val count: Int,
    private val isLoading: Boolean,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        categoryView.renderCategoryState(
            count, 
            isLoading, 
            p1, 
            changedFlags or 1
        )
    }
}
