/*
 * Draws one row of a category list from `items[index]`, choosing one of three layouts. In the
 * compact layout with `showAction`, the title comes first and the image follows. In the compact
 * layout without it, the image comes first, then the title, then an optional arrow. The
 * non-compact layout is image, title and optional arrow on a plain white background. Colors, text
 * style, image shape, aspect ratio and the padding choice all come from `view`. Taps on the image
 * or title call `view.openCategory`, while taps on the arrow go to `view.onClickListener`.
 */
package app.tags.compose

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.animation.press.pressClickEffect
import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

/**
 * Content of one category list row. [isCompact] selects the compact layout, in which
 * [showAction] puts the title before the image; otherwise the default layout is used.
 */
class CategoryListContent(
    private val items: List<PageNode>,
    private val isCompact: Boolean,
    private val view: AMSCategoryComposeView,
    private val showAction: Boolean
) {

    /**
     * Called once per lazy-list index. `index` must lie within `items`, or the lookup below throws
     * `IndexOutOfBoundsException`.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The same node is captured by every click lambda in this row, so each tap target reports
        // this row's category.
        val renderItem = items[index]

        // Only the compact branch adds `pressClickEffect` to the outer box. The non-compact branch
        // has no press feedback.
        if (isCompact) {
            // Top padding is 20dp for the first row and 10dp for every later row. For example,
            // index 0 sits 20dp below the list top, while index 3 leaves a 10dp gap above itself.
            // There is no bottom padding, so rows are separated only by this top gap.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .pressClickEffect()
                    .background(Color.White)
                    .padding(
                        start = 0.dp,
                        top = if (index == 0) 20.dp else 10.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )
            ) {
                // The title-first arrangement, which shows no arrow even when the node has
                // children.
                if (showAction) {
                    // The whole row opens the category. Because `clickable` comes after `padding`
                    // in the chain, it covers only the area inside the 16/10dp padding, not the
                    // rounded background's edges.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = view.itemBackgroundColor, shape = RoundedCornerShape(
                                    10.dp
                                )
                            )
                            .padding(
                                start = 16.dp,
                                top = 10.dp,
                                end = 10.dp,
                                bottom = 10.dp
                            )
                            .clickable {
                                view.openCategory(renderItem)
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // By default the text gets 30dp above and below, which makes the row
                        // taller than the 70dp-wide image may need. With `compactTextPadding`,
                        // vertical padding drops to zero and only a 10dp gap before the image
                        // remains.
                        val defaultPadding = PaddingValues(start = 0.dp, top = 30.dp, end = 10.dp, bottom = 30.dp)
                        val textPadding = if (view.compactTextPadding) {
                            PaddingValues(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                        } else {
                            defaultPadding
                        }
                        // `weight(1f)` gives the title all the width left after the fixed 70dp
                        // image. A null title renders as an empty string, and text past three
                        // lines is cut with an ellipsis.
                        Text(
                            text = renderItem.title ?: "",
                            modifier = Modifier
                                .padding(textPadding)
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            color = view.textColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = view.textStyle
                        )

                        // The image is 70dp wide, and its height follows from `imageAspectRatio`
                        // (width divided by height). A ratio of 1 gives 70×70dp, and a ratio of
                        // 0.5 gives 70×140dp. The background is drawn in `imageShape` before the
                        // content is clipped to the same shape.
                        view.CategoryImage(
                            renderItem,
                            modifier = Modifier
                                .width(70.dp)
                                .wrapContentHeight()
                                .background(
                                    color = view.imageBackgroundColor,
                                    shape = view.imageShape
                                )
                                .aspectRatio(view.imageAspectRatio)
                                .clickable {
                                    // This inner `clickable` takes taps on the image before the
                                    // row's own handler sees them. Both call `openCategory` with
                                    // the same node, so the result is the same either way.
                                    view.openCategory(renderItem)
                                }
                                .clip(view.imageShape)
                                .align(Alignment.CenterVertically)
                        )
                    }
                } else {
                    // The image-first arrangement. The row itself has no click handler, so only
                    // the image, the title and the arrow respond to taps. The padding is mirrored
                    // relative to the title-first row: 10dp at the start and 16dp at the end.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = view.itemBackgroundColor,
                                shape = RoundedCornerShape(
                                    10.dp
                                )
                            )
                            .padding(start = 10.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Same sizing and shape rules as the image in the title-first row: 70dp
                        // wide, height taken from `imageAspectRatio`.
                        view.CategoryImage(
                            renderItem,
                            modifier = Modifier
                                .width(70.dp)
                                .wrapContentHeight()
                                .background(
                                    color = view.imageBackgroundColor,
                                    shape = view.imageShape
                                )
                                .aspectRatio(view.imageAspectRatio)
                                .clickable {
                                    view.openCategory(renderItem)
                                }
                                .clip(view.imageShape)
                                .align(Alignment.CenterVertically)
                        )
                        // In compact-text mode the title drops its vertical padding but gains a
                        // 16dp start gap, which separates it from the image now placed before it.
                        val defaultPadding = PaddingValues(start = 0.dp, top = 30.dp, end = 20.dp, bottom = 30.dp)
                        val textPadding = if (view.compactTextPadding) {
                            PaddingValues(start = 16.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
                        } else {
                            defaultPadding
                        }
                        // Here `clickable` follows `padding(textPadding)`. In default padding
                        // mode, taps in the 30dp bands above and below the text therefore do not
                        // open the category.
                        Text(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(textPadding)
                                .clickable {
                                    view.openCategory(renderItem)
                                }
                                .weight(1f),
                            text = renderItem.title ?: "",
                            color = view.textColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = view.textStyle
                        )

                        // Arrow only for categories that have children
                        if (!renderItem.children.isNullOrEmpty()) {
                            // The zero padding has no effect on layout. This box exists only to
                            // center the 14dp arrow vertically within the row.
                            Box(
                                modifier = Modifier
                                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                                    .align(Alignment.CenterVertically)
                            ) {
                                // `SrcIn` keeps the drawable's shape but replaces its color with
                                // `textColor` at half alpha. For example, opaque black text gives
                                // a 50%-transparent black arrow. The empty `contentDescription`
                                // gives the arrow no spoken label.
                                Image(
                                    painter = painterResource(
                                        id = app.evrilio.android.R.drawable.ic_arrow_next
                                    ),
                                    modifier = Modifier
                                        .size(14.dp)
                                        .align(Alignment.CenterEnd)
                                        .clickable {
                                            Log.d("Base Library", "On Arrow Click")
                                            // An arrow tap does not open the category. It is
                                            // handed to `onClickListener.onArrowClick`, and when
                                            // that listener is null the tap is only logged.
                                            view.onClickListener?.onArrowClick(renderItem)
                                        },
                                    contentDescription = "",
                                    colorFilter = ColorFilter.tint(
                                        color = view.textColor.copy(alpha = 0.5f),
                                        blendMode = BlendMode.SrcIn,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // The non-compact layout uses a fixed 20dp top gap for every row, including the first.
            // It also ignores `itemBackgroundColor`, painting both the box and the row white.
            Log.d("Base Library", "Inside layout1")
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(
                        start = 0.dp,
                        top = 20.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )
            ) {
                // The row is not clickable, so the image, the title and the arrow are the only tap
                // targets.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    view.CategoryImage(
                        renderItem,
                        modifier = Modifier
                            .width(70.dp)
                            .wrapContentHeight()
                            .background(
                                color = view.imageBackgroundColor,
                                shape = view.imageShape
                            )
                            .aspectRatio(view.imageAspectRatio)
                            .clickable {
                                view.openCategory(renderItem)
                            }
                            .clip(view.imageShape)
                            .align(Alignment.CenterVertically)
                    )
                    // Default padding is 20dp above and below the title. In compact-text mode,
                    // vertical padding drops to zero and 16dp is kept on both sides.
                    val defaultPadding = PaddingValues(start = 0.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
                    val textPadding = if (view.compactTextPadding) {
                        PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    } else {
                        defaultPadding
                    }
                    // As in the compact layout, `clickable` sits after the padding, so only the
                    // text area itself opens the category.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(textPadding)
                            .weight(1f)
                            .clickable {
                                view.openCategory(renderItem)
                            },
                        text = renderItem.title ?: "",
                        color = view.textColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = view.textStyle
                    )
                    // Arrow only for categories that have children
                    if (!renderItem.children.isNullOrEmpty()) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                        ) {
                            // Same arrow as in the compact layout: 14dp, tinted with half-alpha
                            // text color, and shown only when `children` is neither null nor
                            // empty.
                            Image(
                                painter = painterResource(
                                    id = app.evrilio.android.R.drawable.ic_arrow_next
                                ),
                                modifier = Modifier
                                    .size(14.dp)
                                    .align(Alignment.CenterEnd)
                                    .clickable {
                                        Log.d("Base Library", "On Arrow Click")
                                        // Same routing as the compact arrow: the node goes to the
                                        // listener if one is set, and `openCategory` is not
                                        // called.
                                        view.onClickListener?.onArrowClick(renderItem)
                                    },
                                contentDescription = "",
                                colorFilter = ColorFilter.tint(
                                    color = view.textColor.copy(alpha = 0.5f),
                                    blendMode = BlendMode.SrcIn,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
