package app.evrilio.android.network.response

/** The master token the CMS issues to this app; every later call sends it as AmsMasterToken. */
data class MasterTokenResponse(val token: String?)
