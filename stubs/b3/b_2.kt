// Stand-in for an R8-renamed Compose runtime name: b3.b_2.c is updateChangedFlags (@PublishedApi internal); hands on to it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package b3

import androidx.compose.runtime.updateChangedFlags

object b_2 {
    @JvmStatic
    fun c(flags: Int): Int = updateChangedFlags(flags)
}
