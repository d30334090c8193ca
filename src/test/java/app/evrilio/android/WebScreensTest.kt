/*
 * Checks the web screens opened from the Profile tab and the listeners around them. It covers the
 * chat page's URL, injected script and pull-to-refresh, the HTTP auth dialog, the sign-in dialog
 * listeners, the notifications sheet under Settings and the keyboard padding rule. openFromProfile
 * starts a local CmsServer, opens the named profile row and waits, after which webView finds the
 * AMSWebView on screen. status queries the same server over plain HttpURLConnection, optionally
 * with Basic credentials, to confirm what a URL answers. Listeners are built and called by hand
 * with the real views rather than through touches.
 */
package app.evrilio.android

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.provider.Settings
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import app.browser.AuthDialogClickListener
import app.browser.HttpAuthClickListener
import app.browser.KeyboardVisibilityListener
import app.evrilio.android.ui.activities.HomeActivity
import app.pagelist.ui.PageRefreshListener
import auth.AuthClient
import auth.AuthDialogFragment
import cms.CmsServer
import com.appmysite.baselibrary.webview.AMSWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import theme.AppTheme
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val runner = AppRunner { compose.waitForIdle() }
    private var server: CmsServer? = null

    private fun openFromProfile(row: String) {
        server = runner.startServer()
        runner.launchHome(R.id.tab_profile)
        // Waits up to 5 s for the row, since profile content may arrive after the tab opens.
        assertTrue(runner.runUntil(5000) { runner.screenText().contains(row) })
        compose.onNodeWithText(row).performScrollTo().performClick()
        // Gives the opened screen 500 ms to settle; the condition never holds.
        runner.runUntil(500) { false }
    }

    /**
     * The first AMSWebView found; every test that calls this has just opened a web screen.
     */
    private fun webView() = runner.find<AMSWebView> { true }

    private fun status(url: String, credentials: String? = null): Int = (URL(url).openConnection() as HttpURLConnection).run {
        // credentials has the form user:password, for example crew:rope, and is sent
        // Base64-encoded after Basic.
        credentials?.let { setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(it.toByteArray())) }
        responseCode
    }

    /** Stands in for the WebView's pending auth challenge. */
    private class Challenge : HttpAuthHandler() {
        var answer: String? = null
        override fun proceed(username: String, password: String) { answer = "$username:$password" }
        override fun cancel() { answer = "cancelled" }
    }

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun chatLoadsTheSitesPageHidesTheSettingsElementsAndRefreshReloads() {
        openFromProfile("Chat with us")
        val web = webView()
        val shadow = shadowOf(web.webView)
        // The chat row loads baseUrl + chat, and the server answers that URL with 200.
        assertEquals(AppConfigUrl() + "chat", shadow.lastLoadedUrl)
        assertEquals(200, status(shadow.lastLoadedUrl))

        // Calling the client's onPageFinished by hand runs the script that edits the page's style
        // sheets.
        shadow.webViewClient.onPageFinished(web.webView, shadow.lastLoadedUrl)
        assertTrue(shadow.lastEvaluatedJavascript.contains("document.styleSheets"))

        // One refresh reloads the page once and leaves swipe-to-refresh enabled.
        PageRefreshListener(web, 1).onRefresh()
        assertEquals(1, shadow.reloadInvocations)
        assertTrue(web.swipeRefreshLayout!!.isEnabled)
    }

    private fun AppConfigUrl() = config.AppConfig.baseUrl

    @Test
    fun anAuthPathAsksForCredentialsProceedsWithThemOrCancels() {
        openFromProfile("Chat with us")
        val web = webView()
        val members = AppConfigUrl() + "members"
        // Without credentials the members path is refused with 401.
        assertEquals(401, status(members))

        val challenge = Challenge()
        shadowOf(web.webView).webViewClient.onReceivedHttpAuthRequest(web.webView, challenge, "127.0.0.1", "crew")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Every child of the dialog's view is cast to EditText; the first takes the user name and
        // the second the password.
        val fields = (shadowOf(dialog).view as ViewGroup).let { form -> (0 until form.childCount).map { form.getChildAt(it) as EditText } }
        fields[0].setText("crew")
        fields[1].setText("rope")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Allows up to 200 ms for the positive button's handler to reach proceed.
        runner.runUntil(200) { challenge.answer != null }
        assertEquals("crew:rope", challenge.answer)
        // The credentials handed to proceed are the ones the server accepts.
        assertEquals(200, status(members, challenge.answer))

        val refused = Challenge()
        shadowOf(web.webView).webViewClient.onReceivedHttpAuthRequest(web.webView, refused, "127.0.0.1", "crew")
        // The negative button cancels the challenge.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        runner.runUntil(200) { refused.answer != null }
        assertEquals("cancelled", refused.answer)
    }

    @Test
    fun theSignInDialogListenersCompleteTheSignInAndRebuildTheDialog() {
        openFromProfile("Chat with us")
        val fragment = AuthDialogFragment()
        fragment.show((runner.current as HomeActivity).supportFragmentManager, null)
        runner.runUntil(300) { false }
        // Sets a view state carrying a code before the listener runs, so the rebuilt dialog has it
        // to show.
        fragment.viewState = AuthClient.ViewState("WXYZ-1234")
        AuthDialogClickListener(fragment, 1).onClick(fragment.dialog, 0)
        // The rebuilt dialog shows the code in a TextView.
        assertTrue(fragment.dialog!!.window!!.decorView.let { runner.find(it) { v -> v is android.widget.TextView && v.text == "WXYZ-1234" } } != null)
        // Completing the sign-in stores the user id and the token on the fragment.
        HttpAuthClickListener(fragment, "user-7", AuthDialogFragment.Permissions(listOf("email")), "token-7", null, null).onClick(fragment.dialog, 0)
        assertEquals("user-7", fragment.completedUserId)
        assertEquals("token-7", fragment.completedToken)
    }

    @Test
    fun settingsOpensTheNotificationsSheet() {
        openFromProfile("Settings")
        runner.clickText("Notifications")
        // Polls up to 3 s for the sheet's Enable button; assertExists throws until the button is
        // there.
        assertTrue(runner.runUntil(3000) { runCatching { compose.onNodeWithText("Enable").assertExists() }.isSuccess })
        // Clicked through the semantics action, because the sheet is in its own window.
        compose.onNodeWithText("Enable").performSemanticsAction(SemanticsActions.OnClick)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)
        // Enable opens the system's notification settings for this app's package.
        assertEquals(RuntimeEnvironment.getApplication().packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun theKeyboardPadsThePageOnlyPastFifteenPercentAndMinusTheBaseline() {
        openFromProfile("Chat with us")
        val web = webView()
        val root = web.rootView
        // The window's visible frame; its bottom is where the layout treats the keyboard as
        // starting.
        val frame = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        AppTheme.bottomOffset = 10
        // The listener writes its baseline into this ref, which the test reads back.
        val baseline = Ref.IntRef()
        val listener = KeyboardVisibilityListener(web, baseline)
        // Makes the root extend height pixels past the frame's bottom, so the gap the listener
        // measures equals height, then runs the listener.
        fun layoutWithKeyboard(height: Int) {
            root.layout(0, 0, root.width, frame.bottom + height)
            listener.onGlobalLayout()
        }
        // A closed keyboard's gap (here 40) is the baseline; 15% of the root or less counts as closed.
        layoutWithKeyboard(40)
        // A 40 px gap counts as closed and becomes the baseline.
        assertEquals(40, baseline.element)
        layoutWithKeyboard(600)
        assertTrue(web.isKeyboardOpen)
        // When the keyboard is open, the padding is 600 − 40 (baseline) − 10 (bottomOffset) = 550.
        assertEquals(600 - 40 - 10, root.paddingBottom)
        layoutWithKeyboard(40)
        assertEquals(false, web.isKeyboardOpen)
        // Closing restores the web view's own bottom padding.
        assertEquals(web.bottomPadding, root.paddingBottom)
        layoutWithKeyboard((frame.bottom * 0.15).toInt())
        assertEquals(false, web.isKeyboardOpen)
        // A gap of exactly 15% still counts as closed and replaces the baseline.
        assertEquals((frame.bottom * 0.15).toInt(), baseline.element)
        // bottomOffset is a shared AppTheme value, reset so that later tests start at 0.
        AppTheme.bottomOffset = 0
    }
}
