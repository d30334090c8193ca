package app.evrilio.android.network.response

/** A page or post of the site. */
data class GetAllPagesResponseList(
    val id: String?,
    val title: String?,
    val status: String?,
    val level: Int?,
    val parent: String?,
    val content: String?
)
