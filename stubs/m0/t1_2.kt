// Stand-in for an R8 outline in Compose code: m0.t1_2.a(composer) closes an inline Box/Row/Column layout (end of the
// content group, of the node, of the layout group and of the Box/Row/Column group); hands on to
// androidx.compose.runtime.Composer.
package m0

import s0.j_2

object t1_2 {
    @JvmStatic
    fun a(composer: j_2) {
        composer.composer.endReplaceableGroup()
        composer.composer.endNode()
        composer.composer.endReplaceableGroup()
        composer.composer.endReplaceableGroup()
    }
}
