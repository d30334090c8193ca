package app.evrilio.android.network.response.settingsResponse

/** Data of the multisite feature; nothing of it is read. */
class MultiListData
