// Stand-in for an R8-renamed Compose foundation name: z.r0_2.a is Image(painter, ...) in its compiled shape (7
// arguments, composer, $changed, $default bits); hands on to androidx.compose.foundation.Image. A set $default bit means
// "argument left at its default"; $changed is a skipping hint the real call works out for itself.
package z

import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import s0.j_2

object r0_2 {
    @JvmStatic
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: j_2, changed: Int, defaults: Int
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (given(2)) modifier!! else Modifier,
                alignment = if (given(3)) alignment!! else Alignment.Center,
                contentScale = if (given(4)) contentScale!! else ContentScale.Fit,
                alpha = if (given(5)) alpha else DefaultAlpha,
                colorFilter = colorFilter.takeIf { given(6) }
            )
        }
    }
}
