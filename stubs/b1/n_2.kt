// Stand-in for runtime-saveable's R8-renamed SaverScope; names the real one.
package b1

typealias n_2 = androidx.compose.runtime.saveable.SaverScope
