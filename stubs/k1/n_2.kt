// Stand-in for an R8-renamed Compose ui-graphics name: k1.n_2 is BlendModeColorFilterHelper (API 29+) and n_2.a its
// instance; hands on to androidx.compose.ui.graphics.BlendModeColorFilterHelper (internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package k1

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilterHelper
import androidx.compose.ui.graphics.Color

class n_2 private constructor() {
    /** The platform android.graphics.BlendModeColorFilter for a colour and blend mode. */
    fun a(color: Long, blendMode: Int): android.graphics.BlendModeColorFilter =
        BlendModeColorFilterHelper.BlendModeColorFilter(Color(color.toULong()), BlendMode(blendMode))

    companion object {
        @JvmField
        val a = n_2()
    }
}
