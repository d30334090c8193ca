// Stand-in for an R8-renamed Compose runtime name: s0.o1_2 is MutableState; names androidx.compose.runtime.MutableState.
package s0

typealias o1_2<T> = androidx.compose.runtime.MutableState<T>
