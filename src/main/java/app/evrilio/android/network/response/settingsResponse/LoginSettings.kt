/*
 * Login settings from the CMS: two Int flags, either of which may be absent.
 */
package app.evrilio.android.network.response.settingsResponse

data class LoginSettings(
    val disable_login_signup_module: Int?,
    val guest_browsing_allowed_bool: Int?
)
