/*
 * Robolectric tests of the language and appearance settings screens, reached from the Settings
 * entry on the profile tab. A confirmed language or theme choice passes through EmptyActivity
 * before a new HomeActivity appears. The tests then check the saved preference, the layout
 * direction and the row shown as selected afterwards. A cancelled choice must save nothing, and
 * the last test calls HomeActivity.applyLocale directly. stopServer also resets the default Locale
 * and AppColors.themeMode, which are global and would otherwise carry into later tests.
 */
package app.evrilio.android

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import app.blog.fragments.AppearanceFragment
import app.blog.fragments.LanguageFragment
import app.evrilio.android.ui.activities.EmptyActivity
import app.evrilio.android.ui.activities.HomeActivity
import cms.CmsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.AppColors
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageAppearanceTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val runner = AppRunner { compose.waitForIdle() }
    private var server: CmsServer? = null
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)


    private fun openSettingsScreen(row: String) {
        // The server is started only on the first call in a test; later calls reuse it.
        if (server == null) server = runner.startServer()
        runner.launchHome(R.id.tab_profile)
        assertTrue(runner.shows("Settings"))
        // Settings can lie below the visible area, so it is scrolled into view before the click.
        compose.onNodeWithText("Settings").performScrollTo().performClick()
        assertTrue(runner.shows("Notifications"))
        runner.clickText(row)
        // The predicate never holds, so this only waits up to 300 ms for the chosen screen to
        // open.
        runner.runUntil(300) { false }
    }

    /** Opens [fragment] in the home screen now showing. */
    private fun openInHome(fragment: androidx.fragment.app.Fragment) {
        (runner.current as HomeActivity).supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    @After
    fun stopServer() {
        server?.stop()
        Locale.setDefault(Locale.ENGLISH)
        AppColors.themeMode = theme.AppTheme.BorderStyle.DEFAULT
    }

    @Test
    fun aConfirmedLanguageRestartsThroughEmptyActivityIntoTheMirroredHome() {
        openSettingsScreen("Language")
        assertTrue(runner.shows("English ✓", "العربية"))
        runner.clickText("العربية")
        // Continue is triggered through its OnClick semantics action rather than a touch gesture.
        compose.onNodeWithText("Continue").performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(runner.runUntil(2000) { it is EmptyActivity })
        runner.showAnimations()
        assertTrue(runner.runUntil(5000) { it is HomeActivity })
        assertEquals("ar", prefs.getString("langLocal", null))
        // Arabic is right-to-left, so both the restarted activity's configuration and
        // AppTheme.isRtl must switch to RTL.
        assertEquals(View.LAYOUT_DIRECTION_RTL, runner.current!!.resources.configuration.layoutDirection)
        assertTrue(theme.AppTheme.isRtl)

        // A fresh LanguageFragment must show the check mark moved to Arabic.
        openInHome(LanguageFragment())
        assertTrue(runner.shows("العربية ✓"))
    }

    @Test
    fun cancellingTheLanguageSheetChangesNothing() {
        openSettingsScreen("Language")
        runner.clickText("Français")
        compose.onNodeWithText("Cancel").performSemanticsAction(SemanticsActions.OnClick)
        runner.runUntil(500) { false }
        // Neither key may exist at all, not even with an empty value.
        assertFalse(prefs.contains("languageName") || prefs.contains("langLocal"))
        assertFalse(runner.current is EmptyActivity)
    }

    @Test
    fun darkRestartsIntoTheDarkColoursAndIsShownSelectedNextTime() {
        openSettingsScreen("Appearance")
        assertTrue(runner.shows("Light ✓", "Dark"))
        runner.clickText("Dark")
        assertTrue(runner.runUntil(2000) { it is EmptyActivity })
        val background = (runner.current!!.findViewById<View>(R.id.emptyView).background as ColorDrawable).color
        // For an sRGB Compose Color, the packed value holds the ARGB in its upper 32 bits, and the
        // shift extracts it. The mask turns ColorDrawable's signed Int colour into the same
        // unsigned form so the two can be compared.
        assertEquals(AppColors.darkBackground.value.toLong() ushr 32, background.toLong() and 0xFFFFFFFFL)
        runner.showAnimations()
        assertTrue(runner.runUntil(5000) { it is HomeActivity })
        assertEquals("Dark", prefs.getString("appTheme", null))

        openInHome(AppearanceFragment())
        assertTrue(runner.shows("Dark ✓"))
    }

    @Test
    fun applyLocaleFallsBackToTheDefaultLanguageAndOtherwiseKeepsTheLocale() {
        openSettingsScreen("Language")
        val home = runner.current as HomeActivity
        Locale.setDefault(Locale.ENGLISH)
        prefs.edit().putString("defaultLang", "fr").commit()
        // With defaultLang set to fr, both "0" and the empty string fall back to French.
        home.applyLocale("0")
        assertEquals("fr", Locale.getDefault().language)
        home.applyLocale("")
        assertEquals("fr", Locale.getDefault().language)
        // A real language code is applied as given.
        home.applyLocale("es")
        assertEquals("es", Locale.getDefault().language)
        prefs.edit().putString("defaultLang", "0").commit()
        // When defaultLang is also "0", there is no fallback and the earlier locale, es, is kept.
        home.applyLocale("0")
        assertEquals("es", Locale.getDefault().language)
    }
}
