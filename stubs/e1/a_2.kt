// Stand-in for an R8-renamed Compose ui name: e1.a_2 is Alignment and a_3 its companion (a = TopStart, the Box default;
// i = Top, the Row default; k = Start, the Column default; l = CenterHorizontally, the image's horizontal alignment);
// hands on to androidx.compose.ui.Alignment.
package e1

import androidx.compose.ui.Alignment

class a_2 private constructor() {
    object a_3 {
        val a: Alignment get() = Alignment.TopStart
        val i: Alignment.Vertical get() = Alignment.Top
        val k: Alignment.Horizontal get() = Alignment.Start
        val l: Alignment.Horizontal get() = Alignment.CenterHorizontally
    }
}
