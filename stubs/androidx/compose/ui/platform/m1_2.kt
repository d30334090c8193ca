// Stand-in for an R8-renamed Compose ui name: androidx.compose.ui.platform.m1_2 holds the composition locals;
// i_3 is LocalDensity (its value is cast to Density). Hands on to androidx.compose.ui.platform.LocalDensity.
package androidx.compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.Density

object m1_2 {
    val i_3: ProvidableCompositionLocal<Density> get() = LocalDensity
}
