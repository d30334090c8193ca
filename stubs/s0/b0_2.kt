// Stand-in for an R8-renamed Compose runtime name: s0.b0_2 is CompositionScopedCoroutineScopeCanceller (m = its
// coroutineScope, cancelled when the composition forgets it); hands on to the real one (@PublishedApi internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package s0

import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope

class b0_2(val m: CoroutineScope) : RememberObserver by CompositionScopedCoroutineScopeCanceller(m)
