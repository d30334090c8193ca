// Stand-in for an R8-renamed coil-compose name: m6.o_2 holds rememberAsyncImagePainter; hands on to
// coil.compose.rememberAsyncImagePainter. b keeps the compiled shape of its first five arguments (model, placeholder,
// error, fallback, onLoading), then composer, $changed and $default bits (set bit = argument left at its default;
// the remaining four arguments are always at their defaults); a(model, composer) is the call with a model alone.
package m6

import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import s0.j_2

object o_2 {
    @JvmStatic
    fun a(model: Int, composer: j_2): AsyncImagePainter = composer.call { rememberAsyncImagePainter(model) }

    @JvmStatic
    fun b(
        model: Any?, placeholder: Painter?, error: Painter?, fallback: Painter?,
        onLoading: ((AsyncImagePainter.State.Loading) -> Unit)?, composer: j_2, changed: Int, defaults: Int
    ): AsyncImagePainter {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        return composer.call {
            val errorPainter = error.takeIf { given(2) }
            rememberAsyncImagePainter(
                model = model,
                placeholder = placeholder.takeIf { given(1) },
                error = errorPainter,
                fallback = if (given(3)) fallback else errorPainter,
                onLoading = onLoading.takeIf { given(4) }
            )
        }
    }
}
