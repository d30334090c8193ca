/*
 * Registers one lazy-list item per tag: a plain title that sends the tapped tag to
 * `view.listener?.onTagClick`. The class implements `Function1<LazyListScope, Unit>`, so an
 * instance can be passed wherever lazy-list content is expected.
 */
package app.tags.compose

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

class TagListItems(
    private val view: AMSTagComposeView,
    private val tags: List<PageNode>
) : Function1<LazyListScope, Unit> {

    override fun invoke(
        scope: LazyListScope
    ) {
        val count = tags.size

        // `items` only registers the item content here. The lambda runs later, when Compose
        // composes each visible item.
        scope.items(count = count) { index ->
            val renderItem = tags[index]

            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 11.dp)
                    .clickable {
                        view.listener?.onTagClick(tags[index])
                    }
            ) {
                Text(
                    text = renderItem.title ?: "",
                    color = view.textColor,
                    style = view.textStyle
                )
            }
        }

        Log.d("Base Library", "In Normal View")
        // This runs as soon as the items are registered, which can happen before any row is
        // actually drawn, and it runs even when `tags` is empty.
        view.stopRefresh("Normal view")
    }
}
