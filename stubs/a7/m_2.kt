// Stand-in for an R8-renamed Compose runtime helper: a7.m_2.p() is invalidApplier(); hands on to
// androidx.compose.runtime.invalidApplier (@PublishedApi internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a7

object m_2 {
    /** Throws: a node was about to be created under an applier of the wrong type. */
    @JvmStatic
    fun p() = androidx.compose.runtime.invalidApplier()
}
