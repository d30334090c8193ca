package app.evrilio.android.network.response.settingsResponse

/** The app's settings as the CMS serves them; saved as "settingsData" and read back by SettingsManager. */
data class SettingsResponse(
    val general1: GeneralSettings?,
    val appMonetizationData: List<AppMonetizationData>?,
    val app_monetization: AppMonetization?,
    val categorySettings: CategorySettings?,
    val tagsSettings: TagsSettings?,
    val webViewSettings: WebViewSettings?
)
