/*
 * Plain data holder for general settings fields, most of them nullable.
 */
package app.evrilio.android.network.response.settingsResponse

/**
 * Omitted optional arguments take the declared defaults; login_settings alone is non-nullable.
 */
data class GeneralSettings(
    val title: String?,
    val website_terms_conditions_page_url: String?,
    val force_app_to_update_latest_version: Int? = 1,
    val default_language: String? = null,
    val enable_language_selection: Int? = 0,
    val enable_prompt_on_exit: Int? = 0,
    val login_settings: LoginSettings
)
