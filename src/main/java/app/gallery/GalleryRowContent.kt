/*
 * Fills a lazy row with one GalleryItemContent item per image, then launches a coroutine that
 * scrolls the row to the selected image.
 */
package app.gallery

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.evrilio.android.ui.activities.GalleryActivity
import d0.g0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GalleryRowContent(
    private val activity: GalleryActivity,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(
            activity.images.size,
            null,
            g0_2.m,
            a1.a_2(684068780, GalleryItemContent(activity), true)
        )
        // Runs on every invocation of this content lambda, so each call starts a new scroll.
        scope.launch {
            LoadImageTileCoroutine(listState, activity)
        }
    }
}
