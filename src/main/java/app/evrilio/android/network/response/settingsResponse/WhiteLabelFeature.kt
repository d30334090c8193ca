/*
 * Pairs an untyped data list with an integer status value.
 */
package app.evrilio.android.network.response.settingsResponse

data class WhiteLabelFeature(
    val data: List<Any>,
    val status: Int
)
