// Stand-in for an R8-renamed Compose foundation name: d0.a_2.b is LazyRow in its compiled shape (8 arguments, content,
// composer, $changed, $default bits; a set $default bit means "argument left at its default"); hands on to LazyRow.
package d0

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import s0.j_2

object a_2 {
    @JvmStatic
    fun b(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        horizontalArrangement: Arrangement.Horizontal?, verticalAlignment: Alignment.Vertical?,
        flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: LazyListScope.() -> Unit,
        composer: j_2, changed: Int, defaults: Int
    ) {
        // The changed bits are ignored here and only the default bits are read, whereas the
        // compiled LazyRow also reads its $changed bits to learn which arguments are known to be
        // unchanged.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val reverse = reverseLayout && given(3)
        composer.call {
            LazyRow(
                modifier = modifier.takeIf { given(0) } ?: Modifier,
                state = state.takeIf { given(1) } ?: rememberLazyListState(),
                contentPadding = contentPadding.takeIf { given(2) } ?: PaddingValues(),
                reverseLayout = reverse,
                horizontalArrangement = horizontalArrangement.takeIf { given(4) }
                    ?: if (reverse) Arrangement.End else Arrangement.Start,
                verticalAlignment = verticalAlignment.takeIf { given(5) } ?: Alignment.Top,
                flingBehavior = flingBehavior.takeIf { given(6) } ?: ScrollableDefaults.flingBehavior(),
                userScrollEnabled = userScrollEnabled || !given(7),
                content = content
            )
        }
    }
}
