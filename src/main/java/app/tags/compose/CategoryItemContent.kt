/*
 * Draws one category cell in one of two layouts, chosen by the view's showImage flag: a tile with
 * the title centred over an image and a tinted overlay, or an image stacked above the title. The
 * grid supplies the cell index, which selects the category from the list, and its composer. The
 * cell body is built as a composable lambda and run directly in that composer. Every clickable
 * part hands the category to the view's onCategoryClick through one of the small click classes.
 * The placeholder resource is read from the shared Ref.IntRef during composition, so whatever
 * value it holds at that moment is used.
 */
package app.tags.compose

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.animation.press.pressClickEffect
import app.pagelist.ui.PageNode
import coil.compose.rememberAsyncImagePainter
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.internal.Ref

/**
 * One instance serves every cell, because the index arrives with each call rather than being
 * stored.
 */
@Suppress("UnusedReceiverParameter")
internal class CategoryItemContent(
    private val categories: List<PageNode>,
    private val categoryView: AMSCategoryComposeView,
    private val placeholderRes: Ref.IntRef,
    private val textStyle: TextStyle
) : Function4<LazyGridItemScope, Int, Composer?, Int, Unit> {
    /**
     * p2 is the grid index and must lie within categories, or the lookup throws. p3 is the grid's
     * composer. p4 is not forwarded, because the cell is always run with flags of 0.
     */
    override fun invoke(p1: LazyGridItemScope, p2: Int, p3: Composer?, p4: Int) {
        // The cell is drawn as a composable lambda run in the grid's composer.
        val cell: @Composable () -> Unit = {
        val category = categories[p2]
        Log.d("Base Library", "Image --- " + category.footer)
        if (categoryView.showImage) {
            // Image tile with the title drawn over it
            Box(
                modifier = Modifier
                    .padding(
                        start = 0.0.dp,
                        top = 16.0.dp,
                        end = 16.0.dp,
                        bottom = Dp(0f)
                    )
                    .pressClickEffect()
                    .background(Color.Transparent, categoryView.cornerShape)
                    .clip(categoryView.cornerShape)
                    .aspectRatio(categoryView.aspectRatio)
                    .clickable(onClick = CategoryImageClick(categoryView, category))
            ) {
                // When images are disabled, the tile keeps its shape and aspect ratio but shows
                // only the overlay and the title.
                if (categoryView.isImageEnabled) {
                    // Coil loads the category's footer value as the image. The placeholder
                    // resource is shown while the image loads and also when loading fails. The
                    // image's own clickable sends the same category to onCategoryClick as the
                    // outer box does.
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = category.footer,
                            placeholder = painterResource(placeholderRes.element),
                            error = painterResource(placeholderRes.element)
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent, categoryView.cornerShape)
                            .aspectRatio(categoryView.aspectRatio)
                            .clip(categoryView.cornerShape)
                            .clickable(onClick = CategoryTextClick(categoryView, category)),
                        contentScale = ContentScale.Crop
                    )
                }
                // This box is drawn after the image, so it lies on top of it and tints it with the
                // view's brush, using the same shape and ratio.
                Box(
                    modifier = Modifier
                        .background(categoryView.overlayBrush, categoryView.cornerShape)
                        .clip(categoryView.cornerShape)
                        .aspectRatio(categoryView.aspectRatio)
                )
                // The title is drawn last, so it sits above the overlay. A null title shows as
                // empty text. This layout sets no line limit, and any text that is cut ends with
                // an ellipsis.
                Text(
                    text = category.title ?: "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
                    color = categoryView.textColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyle
                )
            }
        } else {
            // Image above the title
            var textPadding = PaddingValues(0.dp, 50.dp, 10.dp, 10.dp)
            // The default padding has a 50dp top, for a title with no image above it. With an
            // image, the title gets small padding directly below it.
            if (categoryView.isImageEnabled) {
                textPadding = PaddingValues(3.dp, 6.dp, 3.dp, 0.dp)
            }
            // The whole row, image and title together, is one press-animated click target for the
            // category.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                    .pressClickEffect()
                    .clickable(onClick = CategoryRowClick(categoryView, category))
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                ) {
                    if (categoryView.isImageEnabled) {
                        // The image loads the same way as in the tile layout, with the placeholder
                        // shown on load and on error. Its own clickable sends the category just
                        // like the row around it.
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = category.footer,
                                placeholder = painterResource(placeholderRes.element),
                                error = painterResource(placeholderRes.element)
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Transparent, categoryView.cornerShape)
                                .aspectRatio(categoryView.aspectRatio)
                                .clickable(onClick = CategoryLabelClick(categoryView, category))
                                .clip(categoryView.cornerShape),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // The title is centred under the image, limited to three lines, and ends with
                    // an ellipsis when cut.
                    Text(
                        text = category.title ?: "",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(textPadding),
                        color = categoryView.textColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = textStyle
                    )
                }
            }
        }
        }
        // The composable lambda is cast to a function that takes a Composer and changed flags. It
        // is then run in the grid's composer with flags of 0, so the cell composes in that grid
        // slot.
        @Suppress("UNCHECKED_CAST")
        (cell as (Composer?, Int) -> Unit).invoke(p3, 0)
    }
}
