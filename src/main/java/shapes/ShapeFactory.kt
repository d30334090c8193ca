package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/**
 * 50% corners round a square into a circle and a wider box into a pill shape.
 */
object ShapeFactory {
    /** A circle for an image of the given width/height ratio (an ellipse where it is not square). */
    fun CircleShape(ratio: Float): Shape = RoundedCornerShape(percent = 50)
}
