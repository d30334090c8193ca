/*
 * Robolectric tests of the sign-in and app previewer flow around AuthActivity. Pairing data
 * arrives over a channel on RealtimeServer. startRealtime points AppConfig at that server before
 * any service connects, and awaitChannel waits until this device's channel is subscribed. Tests
 * cover LoginService and WorkerClass holding that connection until pairing data arrives, and
 * LoginGlobalListener.openPairing rejecting bad data. They also cover the admin's paged app list
 * with search and grid view, logging out, and AdminDataSource ending the session when its token is
 * refused. stop ends both servers after every test.
 */
package app.evrilio.android

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.paging.PagingSource
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.blog.fragments.MenuFragment
import app.evrilio.android.services.LoginService
import app.evrilio.android.services.WorkerClass
import app.evrilio.android.ui.activities.AuthActivity
import app.evrilio.android.ui.activities.HomeActivity
import cms.CmsServer
import com.google.gson.JsonObject
import config.AppConfig
import datasource.AdminDataSource
import kotlinx.coroutines.runBlocking
import listeners.LoginGlobalListener
import network.AdminInterface
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import realtime.RealtimeServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.AdminSessionStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class PreviewerTest {
    private val runner = AppRunner()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
    private var server: CmsServer? = null
    /**
     * One server per test instance; only tests that call startRealtime start it.
     */
    private val realtime = RealtimeServer()

    @After
    fun stop() {
        server?.stop()
        realtime.stop()
    }

    /**
     * FromStartUp is put on the intent only when a value is given, so auth() sends no such extra.
     */
    private fun auth(fromStartUp: Boolean? = null) = runner.launch(Intent(app, AuthActivity::class.java).apply {
        fromStartUp?.let { putExtra("FromStartUp", it) }
    })

    /** Points the channel services at the realtime stand-in; returns this device's channel once subscribed. */
    private fun awaitChannel(): String {
        // Waits for a channel whose name ends with this device's ANDROID_ID; single() then
        // requires exactly one channel to exist.
        val id = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        assertTrue(runner.runUntil { realtime.channels.any { it.endsWith(id) } })
        return realtime.channels.single()
    }

    private fun startRealtime() {
        // AppConfig's realtime fields must be set before LoginService or the worker connects, and
        // TLS is turned off for this server.
        AppConfig.realtimeHost = "127.0.0.1"
        // begin starts the server, and its result is used as the port.
        AppConfig.realtimePort = realtime.begin()
        AppConfig.realtimeTls = false
    }


    @Test
    fun skipOnGettingStartedOpensTheHome() {
        server = runner.startServer()
        auth()
        runner.clickText("Skip")
        assertTrue(runner.runUntil { it is HomeActivity })
    }

    @Test
    fun continuePairsOverTheChannelAndLogOutEndsTheAdminSession() {
        server = runner.startServer()
        startRealtime()
        auth()
        runner.clickText("Continue")
        // Continue starts LoginService, but Robolectric only records the start, so the service is
        // built and run here from that same intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(LoginService::class.java.name, started.component!!.className)
        // Runs with startId 1; the repeated start below uses startId 2.
        val first = Robolectric.buildService(LoginService::class.java, started).create().startCommand(0, 1)
        awaitChannel()
        // A second start's connection takes the place of the first one's, and the service's end closes it.
        first.startCommand(0, 2)
        runner.runUntil(1000) { false }
        // After the repeated start, only one connection may be open.
        assertEquals(1, realtime.connections.size)
        first.destroy()
        assertTrue(runner.runUntil { realtime.connections.isEmpty() })
        // A new service built from the same intent subscribes again, and its channel is the one
        // used below.
        Robolectric.buildService(LoginService::class.java, started).create().startCommand(0, 1)
        val channel = awaitChannel()
        // Data that is not pairing data is ignored: the screen stays.
        realtime.publish(channel, "App/Events/Senddatatoapp", "{\"note\":\"hello\"}")
        // Passes only if, for 1 s, the screen neither leaves AuthActivity nor loses its Skip text.
        assertFalse(runner.runUntil(1000) { it !is AuthActivity || !runner.screenText().contains("Skip") })
        // An admin_token payload signs the admin in, and the admin's apps are shown.
        realtime.publish(channel, "App/Events/Senddatatoapp", "{\"admin_token\":\"harbour-admin-7f3a\"}")
        assertTrue(runner.shows("Harbour Notes", "Harbour Shop", millis = 10_000))
        runner.clickText("Log out")
        assertTrue(runner.runUntil { it is HomeActivity })
        assertFalse(prefs.contains("admin_token"))
        // The server must have logged exactly this logout line, answered with 200.
        assertTrue(server!!.log.contains("POST /api/admin/logout token=- -> 200"))
        auth(fromStartUp = false)
        // Reopened with FromStartUp false, the screen shows the getting-started Skip again instead
        // of the admin list.
        assertTrue(runner.shows("Skip", millis = 10_000))
    }

    @Test
    fun myAppsPagesSwitchesToGridSearchesAndOpensTheTappedApp() {
        // The stand-in's admin with 70 apps, so that a second page is needed.
        server = runner.startServer { site ->
            val apps = site.getAsJsonObject("admin").getAsJsonArray("apps")
            // Adds apps 3 to 70, which with the two already in the data makes 70 in all.
            for (n in 3..70) apps.add(JsonObject().apply {
                addProperty("clientId", "app-$n"); addProperty("clientSecret", "s-$n"); addProperty("name", "Dock $n")
            })
        }
        // With an admin_token already saved, AuthActivity is expected to show the admin's app
        // list.
        prefs.edit().putString("admin_token", "harbour-admin-7f3a").apply()
        // okhttp logs from its own threads, so the lines are kept in a thread-safe list.
        val logged = CopyOnWriteArrayList<String>()
        val okhttpLog = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // Collects what is logged under OkHttpClient's logger name until the handler is removed
        // below.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(okhttpLog)
        auth(fromStartUp = false)
        assertTrue(runner.shows("Harbour Notes", "Dock 3", millis = 10_000))
        Logger.getLogger(OkHttpClient::class.java.name).removeHandler(okhttpLog)
        // The admin calls are logged without the admin token or the apps' credentials.
        assertTrue(logged.any { it.startsWith("--> GET") } && logged.none { "harbour-admin-7f3a" in it || "s-3" in it })
        val list = runner.find<RecyclerView> { true }
        // The last page, skip=60 with limit=20, holds the remaining 10 apps and brings the count
        // to 70.
        list.scrollToPosition(59)
        assertTrue(runner.runUntil { list.adapter!!.itemCount == 70 })
        assertTrue(server!!.log.any { it.startsWith("GET /api/admin/apps?search=&skip=60&limit=20") })
        runner.clickText("Grid")
        // Switching to the grid must keep all 70 items.
        assertTrue(runner.runUntil { list.layoutManager is GridLayoutManager && list.adapter!!.itemCount == 70 })
        runner.type("Shop")
        runner.clickText("Search")
        // Searching for Shop must show only the matching app.
        assertTrue(runner.runUntil { runner.screenText().contains("Harbour Shop") && !runner.screenText().contains("Harbour Notes") })
        runner.clickText("Clear")
        assertTrue(runner.shows("Harbour Notes", "Harbour Shop", millis = 10_000))
        runner.clickText("Harbour Shop")
        assertTrue(runner.runUntil { it is HomeActivity })
        // Tapping an app makes its clientId the active one and fetches a token, and that request
        // must succeed.
        assertEquals("harbour-app-2", AppConfig.amsClientId)
        assertTrue(server!!.log.any { it.startsWith("POST /api/token") && it.endsWith("-> 200") })
    }

    @Test
    fun theWorkerPairsTheDeviceWithAnAppsCredentials() {
        server = runner.startServer()
        startRealtime()
        auth()
        val work = OneTimeWorkRequest.from(WorkerClass::class.java)
        WorkManager.getInstance(app).enqueue(work)
        val channel = awaitChannel()
        fun state() = WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state
        // The work lasts as long as its connection, which the pairing data closes.
        assertEquals(WorkInfo.State.RUNNING, state())
        // client_id and client_secret together complete the pairing: the home screen opens, the
        // work succeeds and the connection closes.
        realtime.publish(channel, "App/Events/Senddatatoapp", "{\"client_id\":\"harbour-app-1\",\"client_secret\":\"s3cret-one\"}")
        assertTrue(runner.runUntil { it is HomeActivity })
        assertTrue(runner.runUntil { state() == WorkInfo.State.SUCCEEDED && realtime.connections.isEmpty() })
        assertEquals("harbour-app-1", prefs.getString("client_id", null))
        assertEquals("harbour-app-1", AppConfig.amsClientId)
    }

    @Test
    fun pairingDataThatIsEmptyBadOrIncompleteIsIgnored() {
        // null, an empty string, non-JSON, a client_id without client_secret and an empty
        // admin_token must each return false.
        for (data in listOf(null, "", "not json", "{\"client_id\":\"harbour-app-1\"}", "{\"admin_token\":\"\"}")) {
            assertFalse(LoginGlobalListener.openPairing(app, data))
        }
        assertFalse(prefs.contains("admin_token") || prefs.contains("client_id"))
        // None of these inputs may have started an activity.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aRefusedAdminTokenEndsTheSession() {
        server = runner.startServer()
        // The server is expected to refuse this token, so the first page load fails.
        AppConfig.adminToken = "expired"
        var ended = false
        val api = Retrofit.Builder().baseUrl(AppConfig.baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
            .create(AdminInterface::class.java)
        // Only onLogoutSuccess is overridden, and ended records whether it was called.
        val source = AdminDataSource(api, "", object : AdminSessionStore {
            override fun onLogoutSuccess() { ended = true }
        })
        // A Refresh with no key and a load size of 20 asks for the first page, with placeholders
        // off.
        val result = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) }
        // The load must fail and also end the session.
        assertTrue(result is PagingSource.LoadResult.Error && ended)
    }

    @Test
    fun theWebsiteOpenAppAndHomeMenuButtons() {
        server = runner.startServer()
        prefs.edit().putString("admin_token", "harbour-admin-7f3a").apply()
        auth(fromStartUp = false)
        assertTrue(runner.shows("Open app", millis = 10_000))
        runner.clickText("Website")
        // Website hands a VIEW intent to the system instead of opening a screen inside the app.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        runner.clickText("Open app")
        assertTrue(runner.runUntil { it is HomeActivity })
        // Open app leaves client_id saved as an empty string.
        assertEquals("", prefs.getString("client_id", null))
        // A separate MainActivity checks that clicking MenuFragment's root view leaves the bottom
        // bar shown.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.supportFragmentManager.beginTransaction().replace(R.id.container, MenuFragment()).commitNow()
        main.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().performClick()
        assertTrue(main.getBottomBar().isShown)
    }
}
