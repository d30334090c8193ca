/*
 * Covers the Tags tab. With layout-1 the list pages through the tags 100 at a time, while with
 * layout-2 or no tags settings it loads the whole list in one request. The tests also check that
 * search sends the typed text and that an offline start shows the error view. openTags edits the
 * served settings and opens the tab, and tagRequests reads the tags requests from the current
 * server's log. The last test drives TagspagingSource directly to pin down how page keys map to
 * the skip parameter.
 */
package app.evrilio.android

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.paging.PagingSource
import app.evrilio.android.ui.activities.HomeActivity
import app.evrilio.android.ui.adapters.TagspagingSource
import cms.CmsServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import network.RepositoryProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import presenters.SplashRepository

@RunWith(RobolectricTestRunner::class)
class TagsTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val runner = AppRunner { compose.waitForIdle() }
    private var server: CmsServer? = null

    /** Opens the Tags tab with the tags settings in [layout] (null: no tags settings). */
    private fun openTags(layout: String? = "layout-1") {
        server = runner.startServer { site ->
            val settings = site.getAsJsonObject("settings")
            // null removes tagsSettings altogether; otherwise only its layout field changes.
            if (layout == null) settings.remove("tagsSettings") else settings.getAsJsonObject("tagsSettings").addProperty("layout", layout)
        }
        runner.launchHome(R.id.tab_tags)
    }

    /**
     * Reads the log of whichever server openTags started last.
     */
    private fun tagRequests() = server!!.log.filter { it.startsWith("GET /api/tags") }

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun layoutOnePagesPastTheFirstHundredAndATagOpensItsPosts() {
        openTags()
        assertTrue(runner.shows("weather", "fishing"))
        // Row 99 is the last of the first page of 100, and reaching it should request the next
        // page.
        compose.onNode(hasScrollAction()).performScrollToIndex(99)
        assertTrue(runner.runUntil(5000) { tagRequests().any { it.contains("skip=100") } })
        // The request is logged before its page reaches the list: scroll once the list holds row 129.
        assertTrue(runner.runUntil(5000) {
            // runCatching swallows the failures while the list is still shorter than 130 rows, and
            // the loop ends once index 129 can be scrolled to.
            runCatching { compose.onNode(hasScrollAction()).performScrollToIndex(129) }.isSuccess
        })
        assertTrue(runner.shows("knot 127"))

        // Back at the top, a tag opens a list of only its own posts.
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        compose.onNodeWithText("festival").performClick()
        assertTrue(runner.shows("festival", "Lantern festival"))
        assertFalse(runner.screenText().contains("Fish market reopens"))
    }

    @Test
    fun layoutTwoShowsTheWholeListAndSearchShowsOnlyMatches() {
        openTags("layout-2")
        assertTrue(runner.shows("weather", "knot 127"))
        // Exactly one tags request with no skip, so the whole list came at once.
        assertFalse(tagRequests().single().contains("skip="))

        runner.clickText("Search")
        assertTrue(runner.runUntil { runner.screenText().contains("Back") })
        // Typed in upper case. The matches shown are the lower-case knot 12x tags, and knot 012
        // does not contain the text.
        runner.type("KNOT 12")
        runner.clickText("Search")
        assertTrue(runner.shows("knot 120", "knot 127"))
        assertFalse(runner.screenText().contains("weather") || runner.screenText().contains("knot 012"))
        // The request carries the text as typed, with the space URL-encoded.
        assertTrue(tagRequests().last().contains("search=KNOT%2012"))
    }

    @Test
    fun withoutTagSettingsTheWholeListShowsAsRows() {
        openTags(null)
        assertTrue(runner.shows("weather"))
        compose.onNode(hasScrollAction()).performScrollToIndex(129)
        assertTrue(runner.shows("knot 127"))
        // Without settings the list is not paged: one request, and no skip.
        assertFalse(tagRequests().single().contains("skip="))
    }

    @Test
    fun offlineShowsTheErrorViewInBothLayouts() {
        runner.setOnline(false)
        openTags("layout-2")
        assertTrue(runner.shows("No internet connection", "Retry"))
        // Switches away from the Tags tab before a second openTags starts a new server and opens
        // the tab again in layout-1.
        runner.current!!.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.tab_pages
        server!!.stop()
        openTags("layout-1")
        assertTrue(runner.shows("No internet connection", "Retry"))
        // Checks only the second server's log: offline, layout-1 sends no tags request at all.
        assertTrue(tagRequests().isEmpty())
    }

    @Test
    fun pagesMapToSkipAndAShortPageIsTheLast() = runBlocking {
        server = runner.startServer()
        val repository = SplashRepository(RepositoryProvider.getService())
        val token = runBlocking { repository.getMasterToken().token!! }
        // Saved in AppConfig before the source loads anything.
        config.AppConfig.masterToken = token
        // The source writes skip into this map, so the test reads it back after each load.
        val query = HashMap<String, String>()
        val source = TagspagingSource(repository, query, null, RuntimeEnvironment.getApplication())

        // A refresh without a key loads from skip 0. The 100 items fill the page, so there is a
        // next key (2) and no previous one.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 100, false)) as PagingSource.LoadResult.Page
        assertEquals("0", query["skip"])
        assertEquals(100, first.data.size)
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)

        val second = source.load(PagingSource.LoadParams.Append(2, 100, false)) as PagingSource.LoadResult.Page
        // Key 2 maps to skip 100, following (key − 1) × 100.
        assertEquals("100", query["skip"])
        assertEquals("weather", first.data[0].title)
        assertEquals(30, second.data.size)
        assertEquals(1, second.prevKey)
        // 30 items is fewer than the 100 asked for, so this page is the last and nextKey is null;
        // 130 tags in all.
        assertNull(second.nextKey)

        source.load(PagingSource.LoadParams.Append(3, 100, false))
        // Key 3 maps to skip 200 by the same rule, even though the list has already ended.
        assertEquals("200", query["skip"])
    }
}
