// Stand-in for an R8-renamed notification builder: NotificationCompat.Builder with its fields written as properties.
package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    /** The notification being built (its small icon and flags), a private field of the real builder. */
    @get:JvmName("notificationInProgress")
    val notification: Notification = NotificationCompat.Builder::class.java.getDeclaredField("mNotification")
        .apply { isAccessible = true }.get(this) as Notification

    var subText: CharSequence?
        get() = null
        set(value) { setSubText(value) }

    var contentIntent: PendingIntent?
        get() = null
        set(value) { setContentIntent(value) }

    var channelId: String = channelId
        set(value) {
            field = value
            setChannelId(value)
        }

    /** Sets or clears a Notification flag (16 = auto-cancel). */
    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    companion object {
        fun limitLength(text: CharSequence?): CharSequence? = text?.let { if (it.length > 5120) it.subSequence(0, 5120) else it }
    }
}
