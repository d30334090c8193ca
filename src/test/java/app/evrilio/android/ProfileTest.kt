/*
 * Drives the Profile tab end to end under Robolectric against a local CmsServer, covering login
 * validation, logout with and without guest browsing, account deletion, password change and
 * profile update. openProfile starts the server with guest browsing set and opens the tab in its
 * guest state, and logIn then fills and submits the login form. Each UI test calls them in that
 * order before acting. Assertions read the screen through the AppRunner, count POST requests in
 * the server's log and inspect the login keys kept in the CMS_SHARED_PREFERENCES file. The last
 * test only checks how LoginRepository builds request headers, and it starts no server.
 */
package app.evrilio.android

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import app.blog.fragments.LoginFragment
import app.blog.fragments.ProfileFragment
import app.evrilio.android.ui.activities.HomeActivity
import cms.CmsServer
import network.RepositoryProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import presenters.LoginRepository

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Hands the runner a callback that waits for the Compose rule to go idle; the profile rows and
     * bottom sheets here are Compose nodes found through that rule.
     */
    private val runner = AppRunner { compose.waitForIdle() }
    private var server: CmsServer? = null
    /**
     * The same preferences file that the assertions read for isLoggedIn, login_data and
     * user_profile_data after login, logout and deletion.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    private fun openProfile(guestBrowsing: Int = 1) {
        // Edits the served site JSON before start:
        // settings.general1.login_settings.guest_browsing_allowed_bool becomes 1 by default, or 0
        // when a test turns guest browsing off.
        server = runner.startServer { site ->
            site.getAsJsonObject("settings").getAsJsonObject("general1").getAsJsonObject("login_settings")
                .addProperty("guest_browsing_allowed_bool", guestBrowsing)
        }
        runner.launchHome(R.id.tab_profile)
        // Every test starts from the guest state, so logIn can always find the Log in entry.
        assertTrue(runner.shows("Guest", "Log in"))
    }


    /**
     * The default password is the one the server accepts; any other, such as wrong, yields the
     * wrong-credentials message.
     */
    private fun logIn(password: String = "harbour1") {
        compose.onNodeWithText("Log in").performClick()
        assertTrue(runner.shows("Forgot password?"))
        // The email is fixed, so only the password differs between the good and bad logins.
        runner.find<android.widget.EditText> { it.id == R.id.email }.setText("sam@harbour-notes.example")
        runner.find<android.widget.EditText> { it.id == R.id.password }.setText(password)
        runner.find<android.widget.Button> { it.id == R.id.btn_login }.performClick()
    }

    /** A tap in the bottom sheet's window (touch injection reaches only the activity's). */
    private fun tapInSheet(text: String) {
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * Counts logged requests of the form POST /api/user/logout token=... -> 200. The space after
     * the path keeps a longer path with the same prefix from counting. Needs openProfile to have
     * set server first.
     */
    private fun calls(path: String) = server!!.log.count { it.startsWith("POST $path ") }

    @After
    fun stopServer() {
        // server stays null in the header test, which starts no server, so stop is skipped there.
        server?.stop()
    }

    @Test
    fun emptyAndWrongLoginsAreRefusedAndAGoodOneShowsTheUser() {
        openProfile()
        compose.onNodeWithText("Log in").performClick()
        assertTrue(runner.shows("Forgot password?"))
        // Submitting with both fields empty must be refused before any request: the message shows
        // and no login POST reaches the log.
        runner.find<android.widget.Button> { it.id == R.id.btn_login }.performClick()
        assertTrue(runner.shows("Enter your email and password."))
        assertEquals(0, calls("/api/user/login"))
        // Back returns to the profile, where logIn reopens the form.
        runner.pressBack()

        logIn("wrong")
        assertTrue(runner.shows("Wrong email or password."))
        runner.pressBack()
        logIn()
        // A good login replaces the guest view with the user's name, email and a Log out row, and
        // saves the session flag.
        assertTrue(runner.shows("Sam Keel", "sam@harbour-notes.example", "Log out"))
        assertTrue(prefs.getBoolean("isLoggedIn", false))
    }

    @Test
    fun logoutCancelDoesNothingAndConfirmReturnsToTheGuestState() {
        openProfile()
        logIn()
        assertTrue(runner.shows("Sam Keel"))
        // Scrolled into view first, since the row may sit below the visible part of the profile.
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        tapInSheet("Cancel")
        // The condition never holds, so this only lets 500 ms pass; a cancelled sheet that still
        // sent a logout would then show up in the count below.
        runner.runUntil(500) { false }
        assertEquals(0, calls("/api/user/logout"))
        assertTrue(runner.screenText().contains("Sam Keel"))

        compose.onNodeWithText("Log out").performScrollTo().performClick()
        tapInSheet("OK")
        // Confirming returns to the guest view, posts exactly one logout and removes the saved
        // login data.
        assertTrue(runner.shows("Guest", "Log in"))
        assertEquals(1, calls("/api/user/logout"))
        assertFalse(prefs.contains("login_data"))
    }

    @Test
    fun withoutGuestBrowsingLogoutOpensTheLoginScreen() {
        // With guest browsing off, logging out cannot return to a guest profile, so the login
        // form, recognised by its Forgot password? link, opens instead.
        openProfile(guestBrowsing = 0)
        logIn()
        assertTrue(runner.shows("Sam Keel"))
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        tapInSheet("OK")
        assertTrue(runner.shows("Forgot password?"))
    }

    @Test
    fun deleteAccountClearsTheSession() {
        openProfile()
        logIn()
        assertTrue(runner.shows("Sam Keel"))
        compose.onNodeWithText("Delete account").performScrollTo().performClick()
        tapInSheet("Delete")
        assertTrue(runner.shows("Guest"))
        // Deletion clears both the session flag and the cached profile.
        assertFalse(prefs.contains("isLoggedIn") || prefs.contains("user_profile_data"))
        // Deletion sends one delete request and no separate logout.
        assertEquals(listOf(1, 0), listOf(calls("/api/user/delete"), calls("/api/user/logout")))
        // The server no longer accepts the deleted account's credentials.
        logIn()
        assertTrue(runner.shows("Wrong email or password."))
    }

    @Test
    fun changePasswordAndProfileUpdateReachTheServer() {
        openProfile()
        logIn()
        assertTrue(runner.shows("Sam Keel"))
        compose.onNodeWithText("Change password").performScrollTo().performClick()
        assertTrue(runner.shows("Save"))
        // The old password is the one logIn used; the new one is only sent to the server.
        runner.find<android.widget.EditText> { it.id == R.id.old_password }.setText("harbour1")
        runner.find<android.widget.EditText> { it.id == R.id.new_password }.setText("quay2")
        runner.clickText("Save")
        assertTrue(runner.shows("Password changed."))
        assertEquals(1, calls("/api/user/change-password"))
        // Leaves the password screen so that the profile fragment is current again.
        runner.pressBack()

        // first() throws if HomeActivity holds no ProfileFragment.
        val profile = (runner.current as HomeActivity).supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().first()
        // The token saved at login; both !! fail the test at once if the login left no data.
        val token = utils.SettingsUtils.loginData(RuntimeEnvironment.getApplication())!!.token!!
        // Called on the view model directly with only first_name changed; the screen must then
        // show the new first name with the unchanged last name.
        profile.viewModel.updateProfile(hashMapOf("first_name" to "Samira"), token)
        assertTrue(runner.shows("Samira Keel"))
        assertEquals(1, calls("/api/user/update"))
    }

    @Test
    fun headersCarryOnlyTheTokensThatAreSet() {
        // Needs no running server, because buildHeaders only assembles a map.
        val repository = LoginRepository(RepositoryProvider.getService())
        val none = repository.buildHeaders("", "")
        // Empty tokens leave out both headers rather than sending them empty.
        assertFalse(none.containsKey("Authorization") || none.containsKey("AmsMasterToken"))
        val both = repository.buildHeaders("access", "master")
        // The first argument goes into Authorization and the second into AmsMasterToken,
        // unchanged.
        assertEquals("access", both["Authorization"])
        assertEquals("master", both["AmsMasterToken"])
    }
}
