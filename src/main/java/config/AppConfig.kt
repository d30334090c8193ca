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
}
