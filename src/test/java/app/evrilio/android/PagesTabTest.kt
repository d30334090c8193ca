/*
 * Robolectric tests of the pages list on the home screen, served by a CmsServer. They cover which
 * pages show and in what order, and opening a page's children or its detail. They also cover the
 * exit prompt that settings turn on, the offline state with Retry and pull-to-refresh, and the
 * paging load-state callback. The last test builds the tree in PageListFragment straight from raw
 * JSON. Tests assert on screen texts and on the server's request log, and stopServer ends the
 * server after every test.
 */
package app.evrilio.android

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.blog.fragments.PageListFragment
import app.pagelist.ui.PageListController
import app.pagelist.ui.PageListScreen
import app.pagelist.ui.PageNode
import app.evrilio.android.ui.activities.HomeActivity
import app.settings.sheet.SettingsBottomSheet
import cms.CmsServer
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PagesTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val runner = AppRunner { compose.waitForIdle() }
    private var server: CmsServer? = null

    private fun openHome() {
        server = runner.startServer()
        runner.launchHome()
    }


    /**
     * first() takes the first PageListFragment in the manager and throws if there is none.
     */
    private fun pageList() = (runner.current as HomeActivity).supportFragmentManager.fragments
        .filterIsInstance<PageListFragment>().first()

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun publishedRootPagesShowInOrderAndOpenTheirChildrenAndDetail() {
        openHome()
        assertTrue(runner.shows("About us"))
        val screen = runner.screenText()
        // Filtering to the three root titles checks their order, and the draft page must not
        // appear at all.
        assertEquals(listOf("About us", "Contact", "Archive"), screen.filter { it in setOf("About us", "Contact", "Archive") })
        assertFalse(screen.contains("Draft plans"))

        // Children open from a separate control found by its content description; tapping a title,
        // as with Our team below, opens the page itself.
        compose.onNodeWithContentDescription("Sub-pages of About us").performClick()
        assertTrue(runner.shows("About us", "Our team", "History"))
        assertFalse(runner.screenText().contains("Contact"))

        compose.onNodeWithText("Our team").performClick()
        assertTrue(runner.shows("Our team", "Three writers and a photographer."))
        // The trailing space makes the prefix match /api/pages/102 exactly, not ids such as 1020.
        assertTrue(server!!.log.any { it.startsWith("GET /api/pages/102 ") })
    }

    @Test
    fun backOnTheFirstScreenAsksBeforeLeavingOnlyWhenTheSettingsSaySo() {
        // Setting general1.enable_prompt_on_exit to 1 in the served settings makes back ask before
        // leaving.
        server = runner.startServer { it.getAsJsonObject("settings").getAsJsonObject("general1").addProperty("enable_prompt_on_exit", 1) }
        runner.launchHome()
        // Polls for up to 3 s for the prompt's title; runCatching turns a failed assertExists into
        // false.
        fun sheetShown() = runner.runUntil(3000) { runCatching { compose.onNodeWithText("Leave the app?").assertExists() }.isSuccess }
        // A sheet the system recreates has lost its texts and listener, so it closes.
        runner.pressBack()
        assertTrue(sheetShown())
        runner.recreate()
        runner.runUntil(500) { false }
        // After recreation, no SettingsBottomSheet may remain in the fragment manager.
        assertTrue((runner.current as HomeActivity).supportFragmentManager.fragments.none { it is SettingsBottomSheet })
        // This activity is kept so that isFinishing can be checked on it after the sheet's buttons
        // act.
        val home = runner.current!!
        runner.pressBack()
        assertTrue(sheetShown())
        compose.onNodeWithText("Cancel").performSemanticsAction(SemanticsActions.OnClick)
        // Cancel must not finish the activity within 500 ms.
        assertFalse(runner.runUntil(500) { home.isFinishing })
        runner.pressBack()
        assertTrue(sheetShown())
        compose.onNodeWithText("Leave").performSemanticsAction(SemanticsActions.OnClick)
        // Leave finishes the activity at once, without any wait.
        assertTrue(home.isFinishing)

        // The default data (setting 0) on a fresh install, so its settings are the ones saved.
        server!!.stop()
        // Clearing every shared preference makes the next launch behave as a fresh install.
        RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().clear().commit()
        openHome()
        runner.pressBack()
        assertTrue(runner.current!!.isFinishing)
        assertFalse(sheetShown())
    }

    @Test
    fun offlineShowsNoInternetAndRetryAndPullReload() {
        runner.setOnline(false)
        openHome()
        assertTrue(runner.shows("No internet connection"))
        // The trailing space matches only the list request, not /api/pages/<id>.
        assertFalse(server!!.log.any { it.startsWith("GET /api/pages ") })

        runner.setOnline(true)
        compose.onNodeWithText("Retry").performClick()
        assertTrue(runner.shows("About us", "Contact"))

        // Swiping down 1500 px from the first row starts a pull-to-refresh.
        compose.onNodeWithText("About us").performTouchInput { swipeDown(endY = top + 1500f) }
        // Exactly two list requests are expected: one from Retry and one from the refresh.
        assertTrue(runner.runUntil(5000) { server!!.log.count { it.startsWith("GET /api/pages ") } == 2 })
    }

    @Test
    fun aPagedListStillOnItsFirstLoadTellsTheScreen() {
        openHome()
        assertTrue(runner.shows("About us"))
        val view = pageList().binding.custAllPagesView
        var loading = 0
        // Every PageListController call is delegated to the real fragment except
        // onLoadStateLoading, which is counted instead.
        view.listener = object : PageListController by pageList() { override fun onLoadStateLoading() { loading++ } }
        // An empty flow never emits PagingData, so the items stay in their first load and the
        // screen should report loading.
        view.composeView!!.setContent { PageListScreen(view, emptyFlow<PagingData<PageNode>>().collectAsLazyPagingItems(), Modifier, Modifier) }
        assertTrue(runner.runUntil(3000) { loading > 0 })
    }

    @Test
    fun treeKeepsPublishedPagesAndLinksChildrenByLevelAndParent() {
        openHome()
        assertTrue(runner.shows("About us"))
        val fragment = pageList()
        // Ten pages are loaded: 5 is private and 10 is a draft, so both are dropped. Page 7 has no
        // level, 8 has a negative one, 4 points to a missing parent 99, and 9 sits under the
        // dropped draft.
        PageListFragment.loadPagesFromJson(fragment, """[
            {"id":"1","title":"Root","status":"publish","level":0,"parent":"0"},
            {"id":"2","title":"Child","status":"publish","level":1,"parent":"1"},
            {"id":"3","title":"Grandchild","status":"publish","level":2,"parent":"2"},
            {"id":"4","title":"Orphan","status":"publish","level":1,"parent":"99"},
            {"id":"5","title":"Hidden","status":"private","level":0,"parent":"0"},
            {"id":"6","title":"Second child","status":"publish","level":1,"parent":"1"},
            {"id":"7","title":"No level","status":"publish","parent":"0"},
            {"id":"8","title":"Below zero","status":"publish","level":-1,"parent":"0"},
            {"id":"9","title":"Under a draft","status":"publish","level":4,"parent":"10"},
            {"id":"10","title":"Draft","status":"draft","level":3,"parent":"3"}]""")
        // Only page 1 becomes a root; page 4 is not promoted to root even though its parent is
        // missing.
        assertEquals(listOf("Root"), fragment.rootItems.map { it.title })
        val children = fragment.rootItems[0].children!!
        assertEquals(listOf("Child", "Second child"), children.map { it.title })
        assertEquals(listOf("Grandchild"), children[0].children!!.map { it.title })
        // Pages without a usable level stay out of the tree; one under an unpublished page (a gap) is left alone.
        assertEquals(listOf("Root", "Child", "Grandchild", "Orphan", "Second child", "Under a draft"), fragment.allItems.map { it.title })
        // Unpublished pages are absent from pagesById, while the orphan 4 is kept.
        assertFalse(fragment.pagesById.containsKey("5"))
        assertTrue(fragment.pagesById.containsKey("4"))
        assertTrue(runner.shows("Root"))
        // The loaded tree replaces the list on screen, which shows Root but not the orphan.
        assertFalse(runner.screenText().contains("Orphan"))
    }
}
