/*
 * Holds a multisite support response: nullable MultiListData plus an integer status.
 */
package app.evrilio.android.network.response.settingsResponse

data class MultisiteSupportFeature(
    val data: MultiListData?,
    val status: Int
)
