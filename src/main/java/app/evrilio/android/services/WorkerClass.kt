/*
 * A WorkManager job that opens the same kind of per-device realtime subscription as LoginService,
 * but holds it only for a single run. doWork connects and subscribes to a channel named from
 * ANDROID_ID. It then attaches an event listener and a global listener that receives the worker
 * and the application context. After that it blocks in a polling loop, and finally disconnects and
 * reports success.
 */
package app.evrilio.android.services

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import channels.DefaultChannel
import config.AppConfig
import connection.ConnectionState
import listeners.WorkerConnectionListener
import listeners.WorkerEventListener
import listeners.WorkerGlobalListener
import listeners.WorkerSubscriptionListener
import realtime.ClientOptions
import realtime.RealtimeClient

class WorkerClass(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    @SuppressLint("HardwareIds")
    override fun doWork(): Result {

        var deviceID: String = Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val ctx = applicationContext

        val options = ClientOptions()

        options.prepare()
        options.wssPort = 443
        options.wsPort = AppConfig.realtimePort
        options.useTls = AppConfig.realtimeTls;
        options.host = AppConfig.realtimeHost

        var key = "";

        if (AppConfig.environment == "live") {
            key = "YOUR_PUSHER_LIVE_KEY"
        } else {
            key = "YOUR_PUSHER_DEV_KEY"
        }


        // Each run creates its own client, and nothing outside this method keeps a reference to
        // it.
        val mPusher = RealtimeClient(key, options);


        mPusher.bindConnectionListener(WorkerConnectionListener(mPusher), ConnectionState.ALL)
        mPusher.connect()

        val channelName = "AppMySite" +
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        val subscriptionListener = WorkerSubscriptionListener()
        val eventNames = arrayOf<String>()
        val channel = DefaultChannel(channelName, mPusher.factory)
        mPusher.channelManager.subscribeTo(channel, subscriptionListener, *eventNames)
        channel.bind("App/Events/Senddatatoapp", WorkerEventListener())

        // listener that receives every event of the channel
        val globalListener = WorkerGlobalListener(mPusher, this, ctx)
        channel.validateArguments("", globalListener)
        synchronized(channel.lock) {
            channel.globalListeners.add(globalListener)
        }


        // The work lasts as long as the connection: until pairing data or an error closes it, or
        // the work is stopped, when it is closed here. Success is reported then.
        while (mPusher.state != ConnectionState.DISCONNECTED && !isStopped) {
            // The 100 ms sleep sets how quickly a stop or a disconnect is noticed.
            Thread.sleep(100)
        }
        mPusher.disconnect()
        return Result.success()
    }

    /**
     * Only logs; the loop in doWork sees isStopped and does the disconnecting.
     */
    override fun onStopped() {
        super.onStopped()
        Log.d("WorkerClass", "---------onStopped----------")

    }


}
