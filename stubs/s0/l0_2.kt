// Stand-in for an R8-renamed Compose runtime name: s0.l0_2.f(composer) is createCompositionCoroutineScope (the scope of
// rememberCoroutineScope, with no extra context) and s0.l0_2.a(key, effect, composer) is DisposableEffect(key); hands on
// to them (createCompositionCoroutineScope is @PublishedApi internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package s0

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.createCompositionCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

object l0_2 {
    @JvmStatic
    fun f(composer: j_2): CoroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer.composer)

    @JvmStatic
    fun a(key: Any?, effect: () -> DisposableEffectResult, composer: j_2) = composer.call { DisposableEffect(key) { effect() } }
}
