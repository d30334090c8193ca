package app.gallery

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties.HorizontalScrollAxisRange
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.evrilio.android.ui.activities.GalleryActivity
import cms.CmsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

// A screen narrower than the three 88dp thumbnails, so that the row can scroll.
@Config(qualifiers = "w240dp-h480dp")
@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The row's horizontal scroll position, read from its semantics; it is 0 at the start.
     */
    private fun rowScroll() = compose.onNode(SemanticsMatcher.keyIsDefined(HorizontalScrollAxisRange))
        .fetchSemanticsNode().config[HorizontalScrollAxisRange].value()

    /** The position of the image the pager shows once it has settled. */
    private fun shownImage(activity: GalleryActivity): Int {
        // One second of main-looper time lets the pager finish settling before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The pager keeps its pages in a RecyclerView, its first child.
        val pager = activity.pages.getChildAt(0) as RecyclerView
        // The page under the top-left corner is the one on screen.
        return pager.getChildAdapterPosition(pager.findChildViewUnder(1f, 1f)!!)
    }

    @Test
    fun pagerAndThumbnailRowKeepTheSelectionInStep() {
        val server = CmsServer(File("stubs/cms/site.json"))
        val base = server.start()
        val images = arrayListOf("img/life.png", "img/news.png", "img/post1.png").map { base + it }
        val intent = Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java)
            .putStringArrayListExtra(GalleryActivity.EXTRA_IMAGES, ArrayList(images))
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        compose.waitForIdle()

        // the first image, three thumbnails, the first one selected, the row at its start
        val thumbnails = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        assertEquals(3, thumbnails.size)
        assertEquals(0, activity.pages.currentItem)
        assertEquals(0, shownImage(activity))
        assertEquals(0, activity.selectedIndex)
        assertEquals(0f, rowScroll())

        // a user's swipe to the next image selects its thumbnail and scrolls the row towards it
        activity.pages.beginFakeDrag()
        // A drag of 60% of the width passes the halfway point, so the pager settles on the next
        // image instead of snapping back.
        activity.pages.fakeDragBy(-activity.pages.width * 0.6f)
        activity.pages.endFakeDrag()
        assertEquals(1, shownImage(activity))
        compose.waitForIdle()
        assertEquals(1, activity.pages.currentItem)
        assertEquals(1, activity.selectedIndex)
        assertTrue(rowScroll() > 0f)

        // tapping the third thumbnail shows the third image and selects it
        compose.onAllNodes(hasClickAction())[2].performClick()
        compose.waitForIdle()
        assertEquals(2, activity.pages.currentItem)
        assertEquals(2, shownImage(activity))
        assertEquals(2, activity.selectedIndex)
        server.stop()
    }
}
