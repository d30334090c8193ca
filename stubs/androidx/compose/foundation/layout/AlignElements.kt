// Stand-in for the R8 form of ColumnScope.align / RowScope.align: the card builds their modifier elements directly,
// HorizontalAlignElement(alignment) and VerticalAlignElement() (R8 dropped the one argument the app ever passed,
// Alignment.CenterVertically). Both classes are internal to foundation-layout; these functions of the same names hand
// on to the real ColumnScope.align / RowScope.align (through the internal scope instances).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AlignElementStandIns")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Modifier.align(alignment) of a Column's child. */
fun HorizontalAlignElement(alignment: Alignment.Horizontal): Modifier =
    with(ColumnScopeInstance) { Modifier.align(alignment) }

/** Modifier.align(Alignment.CenterVertically) of a Row's child. */
fun VerticalAlignElement(): Modifier = with(RowScopeInstance) { Modifier.align(Alignment.CenterVertically) }
