/*
 * Plain data holder for web view settings; all five fields are non-nullable, with no defaults.
 */
package app.evrilio.android.network.response.settingsResponse

data class WebViewSettings(
    val hide_html_element_by_class: String,
    val hide_html_element_by_id: String,
    val show_app_header: Int,
    val show_web_view_footer: Int,
    val show_web_view_header: Int
)
