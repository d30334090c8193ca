package app.compose.state

import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs
import kotlin.math.sign

/**
 * The block a scroll of [state] runs to reach an item: jumps to [numOfItemsForTeleport] items short of [index] when it
 * is further away, animates the rest of the way to [index] (plus [scrollOffset] px), and snaps there if the distance,
 * estimated for items not laid out, fell short.
 */
class ScrollToItemBlock(
    private val index: Int,
    private val scrollOffset: Int,
    private val numOfItemsForTeleport: Int,
    private val state: LazyListState,
) : suspend (ScrollScope) -> Unit {
    override suspend fun invoke(scope: ScrollScope) {
        val list = LazyLayoutScrollScope(state, scope)
        val ahead = index - list.firstVisibleItemIndex
        // For example, index 100, first visible 10 and teleport 20: ahead is 90, so it jumps to 80
        // and animates 20 items. sign keeps the direction for scrolling up.
        if (abs(ahead) > numOfItemsForTeleport) list.snapToItem(index - ahead.sign * numOfItemsForTeleport)
        var scrolled = 0f
        // scrolled tracks the pixels actually consumed, so each frame asks only for the remainder.
        animate(0f, list.calculateDistanceTo(index, scrollOffset).toFloat()) { value, _ ->
            scrolled += list.scrollBy(value - scrolled)
        }
        // Corrects an estimate that fell short.
        if (index !in list.firstVisibleItemIndex..list.lastVisibleItemIndex) list.snapToItem(index, scrollOffset)
    }
}
