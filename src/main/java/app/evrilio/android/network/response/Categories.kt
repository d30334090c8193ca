/*
 * A site category, nested through parent and level, with an optional image file.
 */
package app.evrilio.android.network.response

data class Categories(
    val id: String?,
    val name: String?,
    val level: Int?,
    val parent: String?,
    val image: CategoryImage?
)

data class CategoryImage(val sourceFile: String?)
