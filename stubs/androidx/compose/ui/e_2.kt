// Stand-in for an R8-renamed Compose ui name: androidx.compose.ui.e_2 is Modifier, a_2 its companion and b the empty
// Modifier itself; hands on to androidx.compose.ui.Modifier.
package androidx.compose.ui

class e_2 private constructor() {
    object a_2 {
        val b: Modifier get() = Modifier
    }
}
