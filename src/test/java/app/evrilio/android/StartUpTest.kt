/*
 * Runs the app's start chain from MainActivity against a local CmsServer and checks where it ends.
 * It covers the token, init and settings requests and what gets saved on a cold start, the shorter
 * chain on a second launch, and that missing ad unit ids, a forced update or a stopped server do
 * not crash the app. launchMain and reachesHome are used as a pair, the second polling until
 * HomeActivity is current. The last test calls BasePresenter.safeApiCall directly to see how a
 * refused call and an unreachable server are reported.
 */
package app.evrilio.android

import android.content.Context
import android.content.Intent
import app.blog.fragments.SplashFragment
import app.evrilio.android.ui.activities.HomeActivity
import base.BasePresenter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.AppConfig
import kotlinx.coroutines.runBlocking
import network.PagesResult
import network.RepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import presenters.SettingsCall
import presenters.SplashRepository

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    private val runner = AppRunner()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    private fun launchMain() = runner.launch(Intent(app, MainActivity::class.java))
    /**
     * Waits up to 10 s by default; false means HomeActivity never became current in that time.
     */
    private fun reachesHome(millis: Long = 10_000) = runner.runUntil(millis) { it is HomeActivity }

    /** Starts the stand-in with its settings changed by [edit]. */
    private fun startServerWith(edit: (JsonObject) -> Unit) = runner.startServer { edit(it.getAsJsonObject("settings")) }

    @Test
    fun coldStartFetchesTokenInitAndSettingsThenASecondLaunchReusesThem() {
        val server = runner.startServer()
        launchMain()
        assertTrue(reachesHome())
        assertTrue(runner.shows("Pages", "Categories", "Tags", "Profile"))
        val token = prefs.getString("masterToken", null)!!
        // A cold start asks for a token without one (token=-), then sends init and settings with
        // the token it saved.
        assertEquals(
            listOf("POST /api/token token=- -> 200", "POST /api/init token=$token -> 200",
                "GET /api/settings token=$token -> 200"), server.log.take(3))
        assertTrue(prefs.getString("settingsData", "")!!.contains("Harbour Notes"))
        // The ad slots are saved in position order, whatever their status.
        val saved = JsonParser.parseString(prefs.getString("app_monetization_data", "[]")).asJsonArray
        assertEquals(listOf("harbour-open-1", "harbour-banner-1", "harbour-open-2"),
            saved.map { it.asJsonObject.get("androidAdUnitId").asString })

        // Clearing the log lets the second launch's first entries be checked on their own.
        server.log.clear()
        launchMain()
        assertTrue(reachesHome())
        // With masterToken already saved, the token request is skipped and init comes first.
        assertEquals(listOf("POST /api/init token=$token -> 200", "GET /api/settings token=$token -> 200"), server.log.take(2))
        server.stop()
    }

    @Test
    fun withTheServerDownTheSplashStaysAndNothingCrashes() {
        // Started and stopped at once, so the app's requests find nothing listening.
        runner.startServer().stop()
        launchMain()
        // 1.5 s is enough to show that the chain does not move on, and the splash fragment is
        // still in the container.
        assertFalse(reachesHome(1500))
        assertTrue(runner.current is MainActivity)
        assertTrue((runner.current as MainActivity).supportFragmentManager
            .findFragmentById(R.id.container) is SplashFragment)
    }

    @Test
    fun slotsWithoutAUnitIdAreSkippedAndTheChainStillOpensHome() {
        // The active app-open slot has no unit id either.
        val server = startServerWith { settings ->
            settings.getAsJsonArray("appMonetizationData").forEach { it.asJsonObject.remove("androidAdUnitId") }
        }
        launchMain()
        assertTrue(reachesHome())
        server.stop()
    }

    @Test
    fun aForcedUpdateThatPlayCannotCheckStillOpensHome() {
        val server = startServerWith { settings ->
            settings.getAsJsonObject("general1").addProperty("force_app_to_update_latest_version", 1)
        }
        launchMain()
        assertTrue(reachesHome())
        server.stop()
    }

    @Test
    fun rejectedCallsAreNotShownAsErrorsButUnreachableServersAre() = runBlocking {
        val server = runner.startServer()
        val repository = SplashRepository(RepositoryProvider.getService())
        // An invalid token is refused with 401 and reported as a PagesError that is not shown to
        // the user.
        val rejected = BasePresenter.safeApiCall(SettingsCall(repository, "not-a-token", null))
        assertEquals(PagesResult.PagesError::class, rejected::class)
        assertEquals(false, (rejected as PagesResult.PagesError).showError)
        assertEquals(401, rejected.code)
        // After stop, the same kind of call cannot connect, and that error is marked to be shown.
        server.stop()
        val unreachable = BasePresenter.safeApiCall(SettingsCall(repository, AppConfig.masterToken, null))
        assertEquals(true, (unreachable as PagesResult.PagesError).showError)
    }
}
