/*
 * Android ad settings for page lists: a toggle and placements pairing ad unit ids with positions.
 */
package app.evrilio.android.network.response.settingsResponse

/** Ad placements per platform. */
data class AppMonetization(val android: AndroidMonetization?)

data class AndroidMonetization(
    val pageListsToggle: Int?,
    val pageListsAds: List<AdPlacement>?
)

data class AdPlacement(val ad_unit_id: String?, val ad_position: String?)
