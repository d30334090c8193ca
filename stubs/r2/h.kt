// Stand-in for an R8-renamed Compose ui-text name: r2.h(value) is the boxed TextAlign of that value (3 = Center);
// hands on to androidx.compose.ui.text.style.TextAlign (its constructor is internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package r2

import androidx.compose.ui.text.style.TextAlign

fun h(value: Int): TextAlign = TextAlign(value)
