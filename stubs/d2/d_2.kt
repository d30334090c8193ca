// Stand-in for an R8-renamed Compose ui name: d2.d_2.a(id, composer) is painterResource(id); hands on to
// androidx.compose.ui.res.painterResource.
package d2

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import s0.j_2

object d_2 {
    @JvmStatic
    fun a(id: Int, composer: j_2): Painter = composer.call { painterResource(id) }
}
