/*
 * Suspends while the list state scrolls. It reads selectedIndex once at the start, so a later
 * change of selection needs another call.
 */
package app.gallery

import androidx.compose.foundation.lazy.LazyListState
import app.compose.state.ScrollToItemBlock
import app.evrilio.android.ui.activities.GalleryActivity

// Scrolls the row to the currently selected image.
suspend fun LoadImageTileCoroutine(listState: LazyListState, activity: GalleryActivity) {
    val index = activity.selectedIndex
    val scrollScope = listState
    scrollScope.scroll(block = ScrollToItemBlock(index, 0, 100, scrollScope))
}
