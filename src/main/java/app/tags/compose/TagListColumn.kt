/*
 * Composes the tag list as a padded, full-width lazy column whose items come from TagListItems for
 * the given tags. The 100dp of bottom content padding lets the last items scroll clear of the
 * screen edge. invoke follows the composable restart pattern: it either skips or builds the column
 * as a composable lambda and runs it in the given composer.
 */
package app.tags.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

@Suppress("UnusedReceiverParameter")
internal class TagListColumn(
    private val tagView: AMSTagComposeView,
    private val tags: List<PageNode>
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Masking with 11 keeps only certain bits of the changed flags. For example, p2 = 2 gives
        // 2, and with a skipping composer the group is skipped. p2 = 0 gives 0, so the column
        // composes. p1 must be non-null whenever the masked value is 2.
        if ((p2 and 11) != 2 || !p1!!.skipping) {
            // The list is a composable lambda run in the given composer.
            val list: @Composable () -> Unit = {
            LazyColumn(
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 100.dp),
                content = TagListItems(tagView, tags)
            )
            }
            @Suppress("UNCHECKED_CAST")
            (list as (Composer?, Int) -> Unit).invoke(p1, 0)
        } else {
            // Skipping moves past this group's stored content without composing the column again.
            p1.skipToGroupEnd()
        }
    }
}
