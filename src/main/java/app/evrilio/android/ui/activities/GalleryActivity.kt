package app.evrilio.android.ui.activities

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.evrilio.android.R
import app.evrilio.android.base.BaseActivity
import app.gallery.GalleryRowScreen
import coil.load

/**
 * A gallery: a pager of full images above a row of their thumbnails ([GalleryRowScreen]); the selected thumbnail is
 * bordered, a tapped one opens its page, and a swiped-to page selects its thumbnail and scrolls the row to it.
 *
 * Intent extras: [EXTRA_IMAGES] ("images"), the image URLs as a string array list; [EXTRA_INDEX] ("index"), the Int
 * position to start at (default 0).
 */
class GalleryActivity : BaseActivity() {
    lateinit var images: List<String>
        private set
    lateinit var pages: ViewPager2
        private set

    /** The page shown and the thumbnail bordered; the row recomposes (and scrolls to it) when it changes. */
    var selectedIndex by mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty pager instead of a crash.
        images = intent.getStringArrayListExtra(EXTRA_IMAGES).orEmpty()
        pages = ViewPager2(this).apply {
            adapter = PageAdapter()
            // ViewPager2 clamps an out-of-range index to the last page. The jump happens before
            // the callback is registered, so it does not report this page.
            setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectedIndex = position
                }
            })
        }
        // Reads back the clamped start page, because the callback missed the initial jump.
        selectedIndex = pages.currentItem
        val row = ComposeView(this).apply {
            setContent {
                // GalleryRowScreen scrolls the row to the selection each time it runs: reading it here reruns it.
                selectedIndex
                GalleryRowScreen(this@GalleryActivity)(s0.j_2(currentComposer), 0)
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives the pager all the height the thumbnail row leaves.
            addView(pages, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    /** One full image per page. */
    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as ImageView).load(images[position]) {
                // The same drawable shows while loading and when the load fails.
                placeholder(R.drawable.img_placeholder)
                error(R.drawable.img_placeholder)
            }
        }
    }

    companion object {
        const val EXTRA_IMAGES = "images"
        const val EXTRA_INDEX = "index"
    }
}
