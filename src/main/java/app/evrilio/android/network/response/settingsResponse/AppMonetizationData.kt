package app.evrilio.android.network.response.settingsResponse

/** One ad slot of the app; `position` orders the slots (AppMonetizationComparator). */
data class AppMonetizationData(
    val type: String?,
    val adStatus: String?,
    val androidAdUnitId: String?,
    val position: Int?
)
