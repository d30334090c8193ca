package app.evrilio.android.network.response.settingsResponse

/** How the tags screen looks (layout-1 paged list, layout-2 whole list as chips, colours, search button). */
data class TagsSettings(
    val layout: String?,
    val showSearchInHeader: Int?,
    val backgroundColorObject: ColorObject?,
    val textColorObject: ColorObject?,
    val textBgColorObject: ColorObject?
)
