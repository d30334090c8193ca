package app.custompost.ui

/** A post as a card shows it; the CMS posts list answers with these. */
data class PostItemId(
    val id: String,
    val title: String,
    val subtitle: String?,
    val priceText: String,
    val discountText: String,
    val rating: String?,
    val images: List<String>?,
    val imageRatio: String?,
    val imageStyle: String?,
    val cartId: String?,
    val cartQuantity: Int,
    val cartFlag: Boolean,
    /** Where the post stands in the site's own order. */
    val position: Int?
)
