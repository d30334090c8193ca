/*
 * Robolectric tests of the categories tab, run through AppRunner against a CmsServer whose site
 * JSON a test can change before launch. openCategories starts the server with the chosen
 * categorySettings layout and opens the home screen on the categories tab. stopServer stops
 * whatever server was started after each test. Tests check the rendered texts and the server's
 * request log. Through categoriesScreen they also check the fragment's own indexing, nesting and
 * layout state. The offline test turns the network off before opening, so no categories request
 * may appear in the log.
 */
package app.evrilio.android

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.evrilio.android.network.response.Categories
import app.evrilio.android.ui.activities.HomeActivity
import app.evrilio.android.ui.fragments.PostCategoryComposeFragment
import cms.CmsServer
import com.google.gson.JsonParser
import network.SettingsManager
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
class CategoriesTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * AppRunner is given a callback that waits for this rule's Compose hierarchy to go idle.
     */
    private val runner = AppRunner { compose.waitForIdle() }
    /**
     * Nullable because a test can fail before openCategories sets it; stopServer only stops it
     * when it is set.
     */
    private var server: CmsServer? = null

    private fun openCategories(layout: String = "layout-1") {
        // Before serving, settings.categorySettings.layout in the site JSON is overwritten with
        // the given value, for example "layout-2" for the grid test.
        server = runner.startServer { it.getAsJsonObject("settings").getAsJsonObject("categorySettings").addProperty("layout", layout) }
        runner.launchHome(R.id.tab_categories)
    }


    /**
     * Drilling into a category can leave more than one PostCategoryComposeFragment in the manager,
     * so the last visible one is taken as the current screen; last throws NoSuchElementException
     * if none is visible.
     */
    private fun categoriesScreen() = (runner.current as HomeActivity).supportFragmentManager.fragments
        .filterIsInstance<PostCategoryComposeFragment>().last { it.isVisible }

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun rootCategoriesShowSortedByNameAndALeafOpensItsPosts() {
        openCategories()
        // The filter keeps only the listed names in screen order, which checks the sorting while
        // ignoring every other text; Boats is in the set so that a child category showing at root
        // level would break the check.
        assertTrue(runner.shows("Empty shelf", "Harbour life", "News"))
        val names = setOf("Empty shelf", "Harbour life", "News", "Boats")
        assertEquals(listOf("Empty shelf", "Harbour life", "News"), runner.screenText().filter { it in names })

        compose.onNodeWithText("News").performClick()
        assertTrue(runner.shows("News", "Storm warning for Friday"))
        // Opening the leaf News must request posts for category 11, with more query parameters
        // after the &.
        assertTrue(server!!.log.any { it.startsWith("GET /api/posts?category=11&") })
    }

    @Test
    fun inAGridLayoutACategoryWithChildrenOpensThemUnderItsName() {
        // In layout-2, tapping a parent shows its children under its own title, and a root sibling
        // such as News must vanish.
        openCategories("layout-2")
        assertTrue(runner.shows("Harbour life"))
        compose.onNodeWithText("Harbour life").performClick()
        assertTrue(runner.shows("Harbour life", "Boats"))
        assertFalse(runner.screenText().contains("News"))
    }

    @Test
    fun searchFiltersByNameIgnoringCaseAndShowsTheEmptyStateWithoutMatches() {
        // Opens the search field, waits for its Back control, types the query and submits it with
        // the same Search text.
        fun search(query: String) {
            runner.clickText("Search")
            assertTrue(runner.runUntil { runner.screenText().contains("Back") })
            runner.type(query)
            runner.clickText("Search")
        }
        openCategories()
        assertTrue(runner.shows("News"))
        // Upper-case HARB still matches Harbour life, so the match ignores case.
        search("HARB")
        assertTrue(runner.shows("Harbour life"))
        assertFalse(runner.screenText().contains("News"))

        runner.pressBack()
        assertTrue(runner.shows("News"))
        search("zebra")
        // A query that matches nothing shows the empty-state text.
        assertTrue(runner.shows("No categories"))

        // With no settings cached, a search still filters.
        runner.pressBack()
        assertTrue(runner.shows("News"))
        // Both the saved settings and SettingsManager's in-memory copy are removed, so the search
        // runs with no categorySettings at all.
        RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("settingsData").commit()
        SettingsManager.getInstance().cachedResponse = null
        search("HARB")
        assertTrue(runner.shows("Harbour life"))
        assertFalse(runner.screenText().contains("News"))
    }

    @Test
    fun levelsNestUnderTheirParentsAndSettingsChooseLayoutRatioAndShape() {
        openCategories()
        assertTrue(runner.shows("News"))
        val fragment = categoriesScreen()
        // Builds a Categories titled c<id> with the given level and parent id; the last
        // constructor argument is null.
        fun category(id: String, level: Int?, parent: String) = Categories(id, "c$id", level, parent, null)
        // Without a usable level (6, 7) a category is left out; one whose level above is missing (8) nests nowhere.
        listOf(category("1", 0, "0"), category("2", 1, "1"), category("3", 2, "2"), category("4", 1, "1"),
            category("5", 1, "99"), category("6", null, "0"), category("7", -1, "0"), category("8", 4, "9"))
            .forEach { fragment.indexCategory(it, 0) }
        // The assertions below only hold once nestChildPages has run over everything indexed
        // above.
        fragment.nestChildPages()
        // takeLast(6) skips the categories the screen had already loaded. The six added here stay
        // in index order, including 5 with the missing parent 99 and 8, while 6 and 7 are dropped.
        assertEquals(listOf("c1", "c2", "c3", "c4", "c5", "c8"), fragment.topLevelPages.takeLast(6).map { it.title })
        // pagesByLevel is keyed by level and then by id. The children of c1 are sorted before
        // comparing, so the check ignores child order.
        val root = fragment.pagesByLevel[0]!!["1"]!!
        assertEquals(listOf("c2", "c4"), root.children!!.map { it.title!! }.sorted())
        assertEquals(listOf("c3"), root.children!!.first { it.title == "c2" }.children!!.map { it.title })
        // No category names 5 as its parent, so its children stay null rather than an empty list.
        assertEquals(null, fragment.pagesByLevel[1]!!["5"]!!.children)

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
        // Rewrites categorySettings in the saved settings JSON. It then clears SettingsManager's
        // cached copy so the next read uses what was saved, and has the fragment reload its layout
        // settings. Gson stores a null ratio or shape as JSON null.
        fun settings(layout: String, ratio: String?, shape: String?) {
            val json = JsonParser.parseString(prefs.getString("settingsData", null)).asJsonObject
            val categorySettings = json.getAsJsonObject("categorySettings")
            categorySettings.addProperty("layout", layout)
            categorySettings.addProperty("imageRatio", ratio)
            categorySettings.addProperty("imageShape", shape)
            prefs.edit().putString("settingsData", json.toString()).commit()
            SettingsManager.getInstance().cachedResponse = null
            fragment.loadLayoutSettings()
        }
        // layout -> uiType, hasBackground, isTextInSide, isInverted
        val layouts = mapOf("layout-1" to listOf(0, false, false, false), "layout-2" to listOf(1, false, false, false),
            "layout-3" to listOf(1, false, true, false), "layout-4" to listOf(0, true, false, false),
            "layout-5" to listOf(0, true, false, true))
        // Each layout maps to a fixed combination; for example, layout-3 gives uiType 1 with text
        // inside, and layout-5 gives uiType 0 with a background and inverted colours. The layout
        // name serves as the assertion message.
        for ((layout, expected) in layouts) {
            settings(layout, null, null)
            val state = fragment.layoutState
            assertEquals(layout, expected, listOf(state.uiType, state.hasBackground, state.isTextInSide, state.isInverted))
        }

        // The view is read again after each showPages call, which applies the ratio and shape
        // settings current at that moment.
        val view = fragment.binding.categoryView
        settings("layout-1", "16:9", "circle")
        fragment.showPages(mutableListOf())
        // A 16:9 ratio gives 16/9 ≈ 1.778, and circle gives a corner rounded by 50 percent.
        assertEquals(16f / 9f, view.aspectRatio, 0.001f)
        assertEquals(RoundedCornerShape(50), view.cornerShape)
        settings("layout-1", "3:4", "sharp_corner")
        fragment.showPages(mutableListOf())
        // A 3:4 ratio gives 0.75, and sharp_corner gives a plain rectangle.
        assertEquals(0.75f, view.aspectRatio, 0.001f)
        assertEquals(RectangleShape, view.cornerShape)
        settings("layout-1", "2:1", null)
        fragment.showPages(mutableListOf())
        // The unlisted ratio 2:1 falls back to 1, and a null shape falls back to 20 percent
        // rounding.
        assertEquals(1f, view.aspectRatio, 0.001f)
        assertEquals(RoundedCornerShape(20), view.cornerShape)
    }

    @Test
    fun offlineShowsTheNoNetworkState() {
        // Going offline before launch means the very first load already finds no network.
        runner.setOnline(false)
        openCategories()
        assertTrue(runner.shows("No internet connection"))
        assertFalse(server!!.log.any { it.startsWith("GET /api/categories") })
    }
}
