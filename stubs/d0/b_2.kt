// Stand-in for an R8-renamed Compose foundation name: d0.b_2 is LazyItemScope.
package d0

typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
