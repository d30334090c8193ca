package theme

import androidx.compose.ui.graphics.Color

/** The app's colours for Compose content. */
object AppColors {
    fun primaryColor(): Color = Color(0xFF2F6FED)
    fun secondaryColor(): Color = Color(0xFF8A93A6)
}
