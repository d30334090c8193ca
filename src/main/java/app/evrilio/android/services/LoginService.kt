/*
 * Keeps a realtime client connected and subscribed to a per-device channel for as long as the
 * service runs. Each start builds ClientOptions from AppConfig and picks the key by environment.
 * It then swaps in a new client, subscribes to a channel named from ANDROID_ID, and attaches an
 * event listener plus a global listener that receives the service itself. On Android 8 and later
 * it then posts a low-importance notification and enters the foreground; onDestroy closes the
 * current client.
 */
package app.evrilio.android.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import app.evrilio.android.R
import channels.DefaultChannel
import config.AppConfig
import connection.ConnectionState
import listeners.LoginConnectionListener
import listeners.LoginEventListener
import listeners.LoginGlobalListener
import listeners.LoginSubscriptionListener
import realtime.ClientOptions
import realtime.RealtimeClient
import utils.AppUtils

class LoginService  : Service() {
    companion object {
        const val DEFAULT_ID = 0
    }

    val binder = LocalBinder()

    /** The client of the last start; a new start or the service's end closes it. */
    private var client: RealtimeClient? = null

    /**
     * The returned binder has no members, so a bound client gets no handle on the service; binding
     * only keeps the service alive.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    inner class LocalBinder : Binder()


    @SuppressLint("HardwareIds")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppUtils.log("Inside the Login Service----------")

        var deviceID: String = Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        /**
         * Port, TLS and host are assigned after prepare(), so these values take precedence over
         * anything it sets.
         */
        val options = ClientOptions()
        options.prepare()
        options.wssPort = 443
        options.wsPort = AppConfig.realtimePort
        options.useTls = AppConfig.realtimeTls;
        options.host = AppConfig.realtimeHost

        var key = "";

        /**
         * Any environment other than exactly "live" uses the development key.
         */
        if (AppConfig.environment == "live") {
            key = "YOUR_PUSHER_LIVE_KEY"
        } else {
            key = "YOUR_PUSHER_DEV_KEY"
        }


        client?.disconnect()
        val mPusher = RealtimeClient(key, options);
        client = mPusher
        /**
         * ConnectionState.ALL reports every state change, and binding before connect() means the
         * first transitions are not missed.
         */
        mPusher.bindConnectionListener(LoginConnectionListener(mPusher), ConnectionState.ALL)
        mPusher.connect()

        /**
         * The server has to publish to the same name built from this device's ANDROID_ID for
         * events to arrive.
         */
        val channelName = "AppMySite" +
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        val subscriptionListener = LoginSubscriptionListener()
        /**
         * The subscription is made with no event names, so the only event handler comes from the
         * bind call that follows it.
         */
        val eventNames = arrayOf<String>()
        val channel1 = DefaultChannel(channelName, mPusher.factory)
        mPusher.channelManager.subscribeTo(channel1, subscriptionListener, *eventNames)
        channel1.bind("App/Events/Senddatatoapp", LoginEventListener())

        // listener that receives every event of the channel
        val globalListener = LoginGlobalListener(mPusher, this)
        /**
         * The listener is validated by hand and then added straight to globalListeners under
         * channel1.lock, so the add is serialized with other work the channel does under that
         * lock.
         */
        channel1.validateArguments("", globalListener)
        synchronized(channel1.lock) {
            channel1.globalListeners.add(globalListener)
        }


        val builder: Notification.Builder
        /**
         * Below API 26 the service never calls startForeground and runs as a plain started
         * service.
         */
        if (Build.VERSION.SDK_INT >= 26) {
            val NOTIFICATION_CHANNEL_ID = "Foreground Service ID"
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_ID,
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
            builder = Notification.Builder(
                applicationContext,
                NOTIFICATION_CHANNEL_ID
            )

            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources,
                    R.mipmap.ic_launcher_main
                )
            )
            builder.setSmallIcon(R.drawable.ic_notify_icon)
            builder.setContentTitle(resources.getString(R.string.app_name))
            builder.setContentText("Running...")
            builder.setSubText("")
            builder.setAutoCancel(true)
            builder.setChannelId(NOTIFICATION_CHANNEL_ID)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 34 a foreground service type must be given at start, so data sync is
                // passed here; Q through 33 use the two-argument form.
                if (Build.VERSION.SDK_INT >= 34) {
                    startForeground(
                        1,
                        builder.build(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                } else {
                    startForeground(1, builder.build())
                }
            } else {
                startForeground(1, builder.build())
            }

        }

        /**
         * Every call to onStartCommand opens another client and subscription, in place of the
         * previous start's.
         */
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Disconnects the client from the latest start; the field is still null if onStartCommand
     * never ran.
     */
    override fun onDestroy() {
        client?.disconnect()
        super.onDestroy()
    }

}
