package myapps

/** One of the admin's apps, as the previewer lists it. */
data class AmsItem(val clientId: String?, val clientSecret: String?, val name: String?)
