package app.evrilio.android.network.response.settingsResponse

/** How the categories screen looks (layout-1 … layout-5, colours, image ratio and shape, columns). */
data class CategorySettings(
    val layout: String?,
    val showSearchInHeader: Int?,
    val backgroundColorObject: ColorObject?,
    val textColorObject: ColorObject?,
    val imageOverlayColorObject: ColorObject?,
    val tileBackColorObject: ColorObject?,
    val imageRatio: String?,
    val imageShape: String?,
    val columnCount: Int?,
    val showCategoryImage: Int?
)
