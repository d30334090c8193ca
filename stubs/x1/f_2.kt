// Stand-in for an R8-renamed Compose ui name: x1.f_2 is ContentScale and a_2 its companion; read in declaration order
// (Crop, Fit, FillHeight, FillWidth, Inside, None), d = FillWidth and f = None. Hands on to
// androidx.compose.ui.layout.ContentScale.
package x1

import androidx.compose.ui.layout.ContentScale

class f_2 private constructor() {
    object a_2 {
        val d: ContentScale get() = ContentScale.FillWidth
        val f: ContentScale get() = ContentScale.None
    }
}
