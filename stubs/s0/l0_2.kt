// Stand-in for an R8-renamed Compose runtime name: s0.l0_2.f(composer) is createCompositionCoroutineScope (the scope of
// rememberCoroutineScope, with no extra context); hands on to it (@PublishedApi internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package s0

import androidx.compose.runtime.createCompositionCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

object l0_2 {
    @JvmStatic
    fun f(composer: j_2): CoroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer.composer)
}
