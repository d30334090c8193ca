package app.evrilio.android.network.response

data class Tags(val id: String?, val name: String?)
