/*
 * Turns each incoming push message into a system notification that opens the home screen.
 * onMessageReceived hands the message to showNotification, which copies the data payload into a
 * NotificationHandler and attaches it to a HomeActivity intent. When any routing field is present,
 * the same object is also stored in AppUtils with its flag set. The large icon comes from the
 * message's image URL through loadBitmap, with the launcher icon as fallback; a default sound is
 * played and the notification is posted on one fixed channel. An exception thrown while building
 * or posting is logged, and that message gets no notification.
 */
package app.evrilio.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.evrilio.android.R
import app.evrilio.android.network.models.NotificationHandler
import app.evrilio.android.ui.activities.HomeActivity
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import utils.AppUtils

class CustomFirebaseService : FirebaseMessagingService() {

    /**
     * The messaging library calls this for each message the service receives; the outer try only
     * logs, since showNotification already catches its own exceptions.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("MessageNotification", remoteMessage.toString())
        Log.d("MessageNotification", remoteMessage.notification?.body.toString())
        try {
            showNotification(remoteMessage)
        } catch (e: Exception) {
            Log.d("Error", e.message.toString())
        }
    }

    /**
     * Only logs that a token arrived; the token itself is not stored or passed anywhere here.
     */
    override fun onNewToken(token: String) {
        try {
            Log.d("Token", "New token received")
        } catch (e: Exception) {
            Log.d("Error", e.message.toString())
        }
    }


    /**
     * Loads the image synchronously through Glide: submit().get() blocks the calling thread until
     * the bitmap is ready or the load fails. Any failure returns the launcher icon instead, so
     * callers always receive a Bitmap.
     */
    fun loadBitmap(uri: Uri): Bitmap {
        return try {
            Glide.with(applicationContext)
                .asBitmap()
                .load(uri)
                .submit()
                .get()
        } catch (e: Exception) {
            BitmapFactory.decodeResource(
                this.resources,
                R.mipmap.ic_launcher_main
            )
        }
    }

    fun showNotification( remoteMessage:RemoteMessage) {

        try {

            val mNotificationHandler = NotificationHandler()
            // A missing key becomes an empty string, so the emptiness checks below see it as
            // absent.
            mNotificationHandler.item_title = remoteMessage.data["item_title"].orEmpty()
            mNotificationHandler.item_id = remoteMessage.data["item_id"].orEmpty()
            mNotificationHandler.slug = remoteMessage.data["slug"].orEmpty()
            mNotificationHandler.item_type = remoteMessage.data["item_type"].orEmpty()
            mNotificationHandler.web_view_url = remoteMessage.data["web_view_url"].orEmpty()
            mNotificationHandler.post_type = remoteMessage.data["post_type"].orEmpty()
            mNotificationHandler.rest_base = remoteMessage.data["image"].orEmpty()

            // The intent carries this message's payload, so tapping an older notification opens
            // its own item; the payload is also parked in a shared flag and object for the home
            // screen to read when it opens otherwise.
            val intent = Intent(this, HomeActivity::class.java).putExtra("notification", mNotificationHandler)
            // At least one of the five routing fields must be non-empty for the payload to count
            // as actionable; item_title and the image value alone do not count. Example: a message
            // carrying only item_title sets dataObjectFlag to false and leaves dataObject holding
            // whatever an earlier message stored.
            if (mNotificationHandler.web_view_url.isNotEmpty() || mNotificationHandler.item_id.isNotEmpty() || mNotificationHandler.slug.isNotEmpty() || mNotificationHandler.post_type.isNotEmpty() || mNotificationHandler.item_type.isNotEmpty()) {
                AppUtils.dataObjectFlag = true
                AppUtils.dataObject = mNotificationHandler
            } else {
                AppUtils.dataObjectFlag = false
            }
            // The id comes from the clock truncated to an Int, so each message gets its own entry
            // and its own pending intent instead of replacing the last one; FLAG_IMMUTABLE is
            // required when targeting Android 12 and later.
            val notificationId = System.currentTimeMillis().toInt()
            val pendingIntent = PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Only the notification part is read for an image URL; without one, the launcher icon
            // is used as the large icon.
            val imageUrl = remoteMessage.notification?.imageUrl

            // A data-only message has no notification part: its item title is shown instead.
            val notificationTitle = remoteMessage.notification?.title ?: mNotificationHandler.item_title
            // This is null for data-only messages, and the notification then shows just a title.
            val notificationBody = remoteMessage.notification?.body
            // On Android 8 and later, this id must match the channel registered below, or the
            // system does not show the notification.
            val channelId = "my_channel_01"

            val cb = NotificationCompat.Builder(applicationContext, "my_channel_01")

            if (imageUrl == null) {
                cb.setLargeIcon(
                    BitmapFactory.decodeResource(
                        this.resources,
                        R.mipmap.ic_launcher_main
                    )
                )
            } else {
                cb.setLargeIcon(loadBitmap(imageUrl))
            }

            cb.setSmallIcon(R.drawable.ic_notify_icon)

            cb.setContentTitle(notificationTitle)
            cb.setContentText(notificationBody)
            cb.setSubText("")
            cb.setContentIntent(pendingIntent)
            // Auto-cancel: tapping the notification removes it.
            cb.setAutoCancel(true)
            cb.setChannelId(channelId)

            // The default notification ringtone is played by hand; a failure here is only printed,
            // so the notification is still posted.
            try {
                val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val r = RingtoneManager.getRingtone(applicationContext, notification)
                r.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists keeps that one channel, so repeating this
            // for each message does not add channels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    "title",
                    NotificationManager.IMPORTANCE_DEFAULT
                )

                notificationManager.createNotificationChannel(channel)
            }
            notificationManager.notify(
                notificationId,
                cb.build()
            )
        } catch (e: java.lang.Exception) {
            Log.d("Error", e.message.toString())
        }
    }
}
