/*
 * Shows a paged list of post items, each drawn in its own ComposeView, with DiffUtil telling items
 * apart by id and then by full equality. The constructor builds one Typography from a custom font
 * family, and every bind reuses that adapter instance. Companion helpers take an item and the
 * adapter: one logs cart fields, one derives display text with a title fallback, and one parses
 * the rating.
 */
package app.custompost.ui

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.ViewGroup
import androidx.compose.material.Typography
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.evrilio.android.R

/**
 * Items are typed Any, but binding and diffing cast every item to PostItemId, so the paging data
 * must hold only that type.
 */
class PostListAdapter(
    context: Context,
    val callbacks: PostActions?,
    val itemContent: (PostItemId, Boolean, Int) -> Unit,
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(PostDiffCallback) {

    val typography: Typography

    init {
        // Normal, Light and Medium all point to the regular font file, and SemiBold points to the
        // bold file; Bold, used by h1 and h6, has no entry of its own, so Compose's font matching
        // picks from the listed weights.
        val fontFamily = FontFamily(
            Font(R.font.axiforma_regular, FontWeight.Normal),
            Font(R.font.axiforma_regular, FontWeight.Light),
            Font(R.font.axiforma_regular, FontWeight.Medium),
            Font(R.font.axiforma_bold, FontWeight.SemiBold)
        )
        // Built once per adapter in init, so all bound rows share these styles.
        typography = Typography(
            h1 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily),
            h2 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily),
            h3 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily),
            h4 = TextStyle(fontSize = 9.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily),
            h5 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily),
            h6 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses the same holder kind around a fresh ComposeView.
        val composeView = ComposeView(parent.context)
        return PostViewHolder(composeView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // Requires a loaded item at the position, because a null paging placeholder cannot pass
        // this non-null cast.
        val content = getItem(position) as PostItemId
        (holder as PostViewHolder).composeView.setContent {
            ProductCardContent(content, this@PostListAdapter)(s0.j_2(currentComposer), 0)
        }
    }

    class PostViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)


    object PostDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Two entries are the same row when their ids match, which lets DiffUtil treat them as a
         * move or update instead of a remove and insert.
         */
        override fun areItemsTheSame(
            oldItem: Any, newItem: Any
        ): Boolean = (oldItem as PostItemId).id == (newItem as PostItemId).id

        /**
         * A content change is seen only for the fields that PostItemId's equals compares.
         */
        override fun areContentsTheSame(
            oldItem: Any, newItem: Any
        ): Boolean = (oldItem as PostItemId) == (newItem as PostItemId)
    }

    companion object {
        @JvmStatic
        fun onCardContent(
            item: PostItemId, adapter: PostListAdapter
        ) {
            // Output looks like "5 :: 0 :: 2 :: true :: false" for cart id 5, quantity 2 and flag
            // true; the 0 and false are fixed text.
            Log.d(
                "ValueOfCartVisibility",
                item.cartId.toString() + " :: 0 :: " + item.cartQuantity + " :: " + item.cartFlag + " :: false"
            )
        }


        @JvmStatic
        fun priceTexts(item: PostItemId, adapter: PostListAdapter): Pair<String, String> {
            // Empty or unparsable text becomes 0f, so "12.5" gives 12.5f and "abc" gives 0f.
            val originalPrice = try {
                if (item.priceText.isNotEmpty()) item.priceText.toFloat() else null
            } catch (e: NumberFormatException) {
                null
            }?.toFloat() ?: 0f

            val discountedPrice = try {
                if (item.discountText.isNotEmpty()) item.discountText.toFloat() else null
            } catch (e: NumberFormatException) {
                null
            }?.toFloat() ?: 0f

            var subTitle: CharSequence = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)
            val price: CharSequence = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)


            val post = item.subtitle
            // A null or empty subtitle falls back to the title, and when both are empty the
            // subtitle stays the empty parsed text.
            if (post.isNullOrEmpty()) {
                // If subtitle is null or empty, use the title instead
                if (item.title.isNotEmpty()) {
                    subTitle = Html.fromHtml(
                        "<font color='#000000'>${item.title}</font>", Html.FROM_HTML_MODE_COMPACT
                    )
                }
            } else {
                // If subtitle is not null or empty, use the subtitle
                subTitle = Html.fromHtml(
                    "<font color='#000000'> ${item.subtitle}</font>", Html.FROM_HTML_MODE_COMPACT
                )
            }

            // Calling toString on the Spanned drops the color span, so the result pairs plain
            // strings, with "Tea" coming out as "Tea".
            val result = Pair(
                Html.fromHtml(subTitle.toString(), Html.FROM_HTML_MODE_COMPACT).toString(),
                Html.fromHtml(price.toString(), Html.FROM_HTML_MODE_COMPACT).toString()
            )
            return result
        }


        /**
         * A null or empty rating gives 0f, while non-numeric text such as "n/a" throws
         * NumberFormatException because nothing here catches it.
         */
        @JvmStatic
        fun ratingOf(
            item: PostItemId, adapter: PostListAdapter
        ): Float = if (item.rating.isNullOrEmpty()) 0f else item.rating.toFloat()
    }
}
