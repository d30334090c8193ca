// Stand-in for an R8-renamed Compose runtime name: s0.d_2 is the Applier type (the `composer.v() is s0.d_2` check).
package s0

typealias d_2 = androidx.compose.runtime.Applier<*>
