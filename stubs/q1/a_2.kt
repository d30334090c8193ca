// Stand-in for an R8-renamed Compose ui-unit name: q1.a_2 is Density (the type LocalDensity's value is cast to);
// names androidx.compose.ui.unit.Density.
package q1

typealias a_2 = androidx.compose.ui.unit.Density
