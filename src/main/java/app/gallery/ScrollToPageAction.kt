/*
 * Handles a thumbnail click: it logs, then sets the pager's current item and selectedIndex to this
 * index.
 */
package app.gallery

import app.evrilio.android.ui.activities.GalleryActivity

internal class ScrollToPageAction(
    private val activity: GalleryActivity,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        println("Clicked")
        activity.pages.currentItem = index
        activity.selectedIndex = index
    }
}
