package app.evrilio.android.network.models.login

/** Answer of a logout. */
data class LogoutData(val message: String?)
