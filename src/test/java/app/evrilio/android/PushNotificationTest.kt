/*
 * Checks what CustomFirebaseService does with an incoming message. It posts one notification with
 * the message's title, body and a large icon fetched from the image URL, and the notification's
 * content intent opens the item named in the data payload. message builds a RemoteMessage from a
 * Bundle of notification and data keys, and deliver hands it to a freshly set up service on
 * another thread. Posted notifications are read back through Robolectric's shadow of
 * NotificationManager, while the local CmsServer serves the image and the item pages.
 */
package app.evrilio.android

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.evrilio.android.services.CustomFirebaseService
import app.evrilio.android.ui.activities.HomeActivity
import cms.CmsServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    /**
     * There is no Compose rule here, so the runner gets no idle callback.
     */
    private val runner = AppRunner()
    private var server: CmsServer? = null
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** A message as FCM hands it over: notification fields and a data payload. */
    private fun message(image: String?, withNotification: Boolean = true,
                        data: Map<String, String> = mapOf("item_type" to "page", "item_id" to "101", "item_title" to "About us")) =
        RemoteMessage(Bundle().apply {
            // Without these keys the message is data-only, and the title comes from item_title
            // instead.
            if (withNotification) {
                putString("gcm.n.e", "1")
                putString("gcm.n.title", "Storm warning")
                putString("gcm.n.body", "Gales on Friday")
                image?.let { putString("gcm.n.image", it) }
            }
            // Data entries sit beside the notification keys in the same bundle.
            data.forEach { (key, value) -> putString(key, value) }
        })

    /** Delivers [message] on a worker thread, as FCM does. */
    private fun deliver(message: RemoteMessage) {
        // setupService creates the service and runs its onCreate before delivery.
        val service = Robolectric.setupService(CustomFirebaseService::class.java)
        // join blocks until onMessageReceived returns, so the notification, including any image
        // download, is in place before the assertions run.
        Thread { service.onMessageReceived(message) }.apply { start(); join() }
    }

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun aMessagePostsOneNotificationWhoseTapOpensTheNamedItem() {
        server = runner.startServer()
        deliver(message(config.AppConfig.baseUrl + "img/notice.png"))
        // single() fails if the message posted no notification or more than one.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Storm warning", posted.extras.getString("android.title"))
        assertEquals("Gales on Friday", posted.extras.getString("android.text"))
        // Large icons are scaled to fit 48 px: the 64x32 image becomes 48x24, the square launcher icon 48x48.
        assertEquals(24, posted.getLargeIcon().loadDrawable(app)!!.intrinsicHeight)
        // Shows that the icon came from the server rather than from the launcher fallback.
        assertTrue(server!!.log.contains("GET /img/notice.png -> 200"))

        // The intent wrapped in the PendingIntent that a tap would send.
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
        // A plain launch through MainActivity reaches HomeActivity and shows page 101, the item
        // the message named.
        runner.launch(Intent(app, MainActivity::class.java))
        assertTrue(runner.runUntil { it is HomeActivity })
        assertTrue(runner.runUntil(5000) { runner.screenText().contains("Harbour Notes is a small paper about the old port.") })

        // A newer message does not change what the older notification opens.
        deliver(message(null, data = mapOf("item_type" to "page", "item_id" to "104")))
        // The first notification's intent still opens page 101, not the page 104 named by the
        // newer message.
        runner.launch(opened)
        assertTrue(runner.runUntil(5000) { runner.screenText().contains("Harbour Notes is a small paper about the old port.") })
    }

    @Test
    fun aMessageWithoutItemKeysLeavesTheItemThatTheLaunchIntentNames() {
        server = runner.startServer()
        // An empty data map gives the message no item keys.
        deliver(message(null, data = emptyMap()))
        // As FCM starts the app from a notification that came while it was in the background.
        runner.launch(Intent(app, MainActivity::class.java).putExtra("item_type", "page").putExtra("item_id", "104"))
        assertTrue(runner.runUntil { it is HomeActivity })
        // The page named by the launch extras (104) opens, since the message named none.
        assertTrue(runner.runUntil(5000) { runner.screenText().contains("Write to desk@harbour-notes.example.") })
    }

    @Test
    fun aDataOnlyMessageShowsItsItemTitleAndAnUnreachableImageFallsBackToTheLauncherIcon() {
        // No server is needed, because there is no image to fetch.
        deliver(message(null, withNotification = false))
        assertEquals("About us", shadowOf(manager).allNotifications.single().extras.getString("android.title"))
        // Clears the first notification so that single() below sees only the next one.
        manager.cancelAll()

        // An image URL on which nothing answers.
        deliver(message("http://127.0.0.1:9/missing.png"))
        val posted = shadowOf(manager).allNotifications.single()
        // The failed download falls back to the square launcher icon, which scales to 48 px high.
        assertEquals(48, posted.getLargeIcon().loadDrawable(app)!!.intrinsicHeight)
    }
}
