package app.evrilio.android.network.models.login

/** Whether an account with the email exists. */
data class VerifyUserData(val exists: Boolean)
