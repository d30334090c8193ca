package config

/**
 * Values the whole app reads; AppInitializer fills them once at start-up, screens update them.
 */
object AppConfig {
    /** Root of the CMS REST API (a setting: R.string.cms_base_url). */
    var baseUrl: String = ""
    var environment: String = "live"
    var deviceId: String = ""
    /** The device id sent as the UDID header. */
    val udid: String get() = deviceId
    @JvmField var amsClientId: String = ""
    @JvmField var amsClientSecret: String = ""
    var hasAmsCredentials: Boolean = false
    var demoMode: Boolean = false
    var appInfo: String = ""
    var masterToken: String = ""
    /** The language the user chose, by name. */
    var selectedLanguage: String = ""
    /** Where the site deletes an account. */
    val deleteAccountUrl: String get() = baseUrl + "api/user/delete"
    /** The previewer's admin session: the token the pairing channel delivered ("" or "0" when signed out). */
    var adminToken: String = ""
    /**
     * Always "Bearer"; request headers join it to the token with a space.
     */
    val tokenType: String get() = "Bearer"
    /**
     * This is adminToken itself, so changing adminToken changes every header built afterwards.
     */
    val accessToken: String get() = adminToken
    /** The credentials this app starts up with (none for the site's own app). */
    val clientId: String get() = amsClientId
    val clientSecret: String get() = amsClientSecret
    /** Where the realtime channel service connects (settings: R.string.realtime_host, R.integer.realtime_port, R.bool.realtime_tls). */
    var realtimeHost: String = ""
    /**
     * These defaults hold only until AppInitializer reads the resources.
     */
    var realtimePort: Int = 80
    var realtimeTls: Boolean = true
}
