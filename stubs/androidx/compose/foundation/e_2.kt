// Stand-in for an R8-renamed Compose foundation name: androidx.compose.foundation.e_2 holds Modifier.clickable;
// hands on to androidx.compose.foundation.clickable.
package androidx.compose.foundation

import androidx.compose.ui.Modifier

object e_2 {
    /** modifier.clickable(onClick = onClick), other arguments at their defaults. */
    @JvmStatic
    fun c(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}
