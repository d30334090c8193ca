package app.evrilio.android.network.models.login

import app.evrilio.android.network.models.userProfile.User

/** Answer of a login or registration: the user's access token and profile. */
data class LoginData(val token: String?, val user: User?)
