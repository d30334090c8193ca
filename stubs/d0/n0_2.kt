// Stand-in for an R8-renamed Compose foundation name: d0.n0_2.a(composer) is rememberLazyListState(); hands on to it.
package d0

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import s0.j_2

object n0_2 {
    @JvmStatic
    fun a(composer: j_2): LazyListState = composer.call { rememberLazyListState() }
}
