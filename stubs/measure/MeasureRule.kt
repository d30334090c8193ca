// Stand-in for Compose ui's MeasurePolicy under an invented name; a real one.
package measure

import androidx.compose.ui.layout.MeasurePolicy

fun interface MeasureRule : MeasurePolicy
