/*
 * Draws one detail entry as a rounded box filled with the given brush and inset by the detail
 * view's four padding values, with the state's title centred inside. Tapping the box runs
 * DetailRetryAction, which sends this state to the detail view's listener.
 */
package app.pagelist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.appmysite.baselibrary.custompages.AMSPageDetailView

@Composable
fun PageDetailContent(
    detailView: AMSPageDetailView,
    brush: Brush,
    detailState: DetailState,
    textColor: Color
) {

        // The outer padding comes before background, so it sits outside the fill, and
        // RoundedCornerShape(6) rounds the corners by 6 percent of the box size.
        Box(
            modifier = Modifier
                .padding(
                    start = detailView.startPadding.dp,
                    top = detailView.topPadding.dp,
                    end = detailView.endPadding.dp,
                    bottom = detailView.bottomPadding.dp
                )
                .background(brush, RoundedCornerShape(6))
                .clickable(onClick = DetailRetryAction(detailView, detailState))
        ) {

            // A null title shows as empty text. The start and end padding is reused inside the
            // fill, so with startPadding 16 the text begins 16 dp inside the fill and 32 dp from
            // the box's outer edge.
            Text(
                text = detailState.title ?: "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = detailView.startPadding.dp, top = 11.dp, end = detailView.endPadding.dp, bottom = 11.dp),
                color = textColor,
                style = detailView.textStyle
            )

        }

}
