/*
 * Copies an animated float into a layer's translationY in pixels, reading it inside the layer
 * block to avoid per-frame recomposition.
 */
package app.animation.press

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class PressTranslationLayer(private val translationState: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = translationState.value
    }
}
