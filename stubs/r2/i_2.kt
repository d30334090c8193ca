// Stand-in for an R8-renamed Compose ui-text name: r2.i_2 holds TextDecoration's constants; d is LineThrough (the
// struck-through regular price). Hands on to androidx.compose.ui.text.style.TextDecoration.
package r2

import androidx.compose.ui.text.style.TextDecoration

object i_2 {
    @JvmStatic
    val d: TextDecoration get() = TextDecoration.LineThrough
}
