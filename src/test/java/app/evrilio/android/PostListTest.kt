/*
 * Robolectric tests of the post lists opened from a category or a tag, served by a CmsServer.
 * openCategory switches the bottom bar to the categories tab and taps a category by name. The
 * tests then check the cards and the paging through the server's request log. They also check the
 * empty state, and the error state after the server has been stopped.
 */
package app.evrilio.android

import android.os.Bundle
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.blog.fragments.PageListFragment
import app.blog.fragments.PostBlogListFragment
import app.evrilio.android.ui.activities.HomeActivity
import cms.CmsServer
import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PostListTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val runner = AppRunner { compose.waitForIdle() }
    private var server: CmsServer? = null

    private fun openHome() {
        server = runner.startServer()
        runner.launchHome()
    }

    private fun openCategory(name: String) {
        runner.current!!.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.tab_categories
        assertTrue(runner.shows(name))
        compose.onNodeWithText(name).performClick()
    }


    /**
     * Counts logged requests that start with prefix; the log lives on the server, so a test must
     * have started one first.
     */
    private fun requests(prefix: String) = server!!.log.count { it.startsWith(prefix) }

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun aCategoryShowsExactlyItsPostsAsCardsAndPagesOn() {
        openHome()
        openCategory("Harbour life")
        assertTrue(runner.shows("Harbour life", "Lantern festival", "Saturday night", "5.0"))
        assertFalse(runner.screenText().contains("Storm warning for Friday"))

        // The newest fragment's view is the post list, and its RecyclerView holds the cards.
        val list = ((runner.current as HomeActivity).supportFragmentManager.fragments.last().view
            as AMSPostListComposeView).recyclerView!!
        // Scrolling to the last card loads the next page, skip=20 with limit=20 for category 12,
        // after which 26 items are listed.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(runner.runUntil(5000) { requests("GET /api/posts?category=12&limit=20&skip=20 ") == 1 })
        assertTrue(runner.runUntil(5000) { list.adapter!!.itemCount == 26 })
    }

    @Test
    fun aCategoryWithoutPostsShowsTheEmptyState() {
        openHome()
        openCategory("Empty shelf")
        assertTrue(runner.shows("Empty shelf", "No posts yet"))
    }

    @Test
    fun aTagShowsItsPostsAndAFailedLoadShowsTheError() {
        openHome()
        val pages = (runner.current as HomeActivity).supportFragmentManager.fragments.filterIsInstance<PageListFragment>().first()
        // Opens the post list for a single tag id, titled festival, through the pages fragment's
        // navigation.
        fun openTag(id: String) = pages.navigateTo(PostBlogListFragment().apply {
            arguments = Bundle().apply { putStringArrayList("tagId", arrayListOf(id)); putString("postTitle", "festival") }
        })
        openTag("23")
        assertTrue(runner.shows("festival", "Lantern festival"))
        assertFalse(runner.screenText().contains("Fish market reopens"))

        runner.pressBack()
        // With the server stopped, the next tag load fails and the error text appears.
        server!!.stop()
        openTag("22")
        assertTrue(runner.shows("Something went wrong"))
    }
}
