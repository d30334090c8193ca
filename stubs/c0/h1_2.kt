// Stand-in for an R8 outline in Compose layout code: c0.h1_2.e runs a layout's modifier materializer on its node, then
// opens the layout's content group (key); hands on to x1.s_2's materializer and the Composer.
package c0

import s0.j_2
import s0.o2_2
import x1.s_2

object h1_2 {
    @JvmStatic
    fun e(changed: Int, materializer: s_2.Materializer, updater: o2_2, composer: j_2, key: Int) {
        materializer.c(updater, composer, changed)
        composer.e(key)
    }
}
