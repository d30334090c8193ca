// Stand-in for an R8-renamed Compose ui-graphics name: k1.m_2(color, blendMode, nativeFilter) is the constructor of
// BlendModeColorFilter; hands on to androidx.compose.ui.graphics.BlendModeColorFilter (that constructor is internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package k1

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color

fun m_2(color: Long, blendMode: Int, nativeColorFilter: android.graphics.ColorFilter): BlendModeColorFilter =
    BlendModeColorFilter(Color(color.toULong()), BlendMode(blendMode), nativeColorFilter)
