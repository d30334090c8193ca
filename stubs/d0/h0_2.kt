// Stand-in for an R8-renamed Compose foundation name: d0.h0_2 is LazyListScope.
package d0

typealias h0_2 = androidx.compose.foundation.lazy.LazyListScope
