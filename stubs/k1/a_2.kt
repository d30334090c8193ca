// Stand-in for an R8-renamed Compose ui-graphics name: k1.a_2.b(blendMode) is BlendMode.toPorterDuffMode(); hands on
// to androidx.compose.ui.graphics.toPorterDuffMode (internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package k1

import android.graphics.PorterDuff
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.toPorterDuffMode

object a_2 {
    @JvmStatic
    fun b(blendMode: Int): PorterDuff.Mode = BlendMode(blendMode).toPorterDuffMode()
}
