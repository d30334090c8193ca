package app.evrilio.android.network.models.userProfile

/** The signed-in user's profile. */
data class ProfileData(val user: User?)

/**
 * Every field is nullable, so any of them may be missing from the answer.
 */
data class User(
    val firstName: String?,
    val lastName: String?,
    val email_address: String?,
    /** 0 for an account registered with email and password. */
    val registerType: Int?
)
