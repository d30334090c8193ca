package app.evrilio.android.network.models.login

/** Answer of a password-reset request. */
data class ForgotPasswordData(val message: String?)
