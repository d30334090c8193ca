// Stand-in for an R8-renamed Compose foundation lambda: d0.g0_2.m is LazyListScope.items' default contentType, { null }.
package d0

object g0_2 {
    @JvmField
    val m: (Int) -> Any? = { null }
}
