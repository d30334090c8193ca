/*
 * Compose helpers for layout and paint: a row of items that wraps onto new lines, and the
 * conversion of a colour list into a Brush.
 */
package theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp

/**
 * In toBrush a one-element list becomes a SolidColor, and any other size goes to
 * Brush.horizontalGradient, which spreads the colours across the width.
 */
object StyleUtils {
    /** Lays [content] out in rows that wrap, with the given gaps. */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun CategoryRow(
        modifier: Modifier,
        horizontalAlignment: Alignment.Horizontal,
        horizontalGap: Dp,
        verticalGap: Dp,
        content: @Composable () -> Unit
    ) {
        // The horizontal gap and alignment form one arrangement, and the vertical gap separates
        // the wrapped lines.
        FlowRow(modifier, Arrangement.spacedBy(horizontalGap, horizontalAlignment), Arrangement.spacedBy(verticalGap)) {
            content()
        }
    }

    /** One colour paints solid, several paint a left-to-right gradient. */
    fun toBrush(colors: List<Color>): Brush =
        if (colors.size == 1) SolidColor(colors[0]) else Brush.horizontalGradient(colors)
}
