// Stand-in for an R8-renamed Compose foundation name: d0.j0_2 is LazyListState.
package d0

typealias j0_2 = androidx.compose.foundation.lazy.LazyListState
