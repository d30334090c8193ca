/*
 * Emits one clickable pill-shaped Text per tag, styled with the view's text color, text style and
 * tag background; a null title shows as empty text.
 */
package app.tags.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import app.pagelist.ui.PageNode

@Composable
fun TagListContent(
    tags: List<PageNode>,
    tagComposeView: AMSTagComposeView
) {
    // Background and clip share the 20dp rounded shape and sit outside the padding, so each pill
    // spans the text plus 18dp on each side and 7dp above and below.
    tags.forEach { tag ->
        Text(
            text = tag.title ?: "",
            color = tagComposeView.textColor,
            overflow = TextOverflow.Ellipsis,
            style = tagComposeView.textStyle,
            modifier = Modifier.background(tagComposeView.tagBackground, RoundedCornerShape(20.dp))
                .clip(RoundedCornerShape(20.dp))
                .padding(horizontal = 18.dp, vertical = 7.dp)
                .clickable(onClick = TagClickAction(tagComposeView, tag))
        )
    }
}
