/*
 * Mutable style settings for a category layout: layout type, columns, image shape and ratio,
 * colors and toggles. As a data class it compares and copies on every field; showImage defaults to
 * true, showRefresh to false.
 */
package app.tags.compose

import theme.ColorGradient
import theme.ColorStop

data class CategoryValue(
    var uiType: Int = 0,
    var isInverted: Boolean = false,
    var hasBackground: Boolean = false,
    var isTextInSide: Boolean = false,
    var imageRatio: String? = null,
    var imageShape: String? = null,
    var colCount: Int? = 0,
    var uiLayout: Int? = 0,
    var backgroundColor: ColorGradient? = null,
    var imageOverlayColor: ColorGradient? = null,
    var tileBackColor: ColorGradient? = null,
    var textColor: ColorStop? = null,
    var showImage: Boolean = true,
    var showRefresh: Boolean = false
)
