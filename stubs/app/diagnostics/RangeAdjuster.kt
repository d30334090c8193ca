// Stand-ins for compose-foundation's internal text-selection types under invented names, over one text: SelectionAdjustment
// (RangeAdjuster, with its word BoundaryFunction), SingleSelectionLayout (RangeLayout), SelectableInfo (RangeInfo),
// Selection (AdjustedRange, anchors as offsets) and adjustToBoundaries/ensureAtLeastOneChar (RangeAdjusters).
package app.diagnostics

import java.text.BreakIterator

fun interface RangeAdjuster {
    fun adjust(layout: RangeLayout): AdjustedRange

    class Companion private constructor() {
        object Boundary {
            fun of(text: String, offset: Int): Pair<Int, Int> {
                // Words come from java.text.BreakIterator here, not from the text layout's word
                // boundaries as in Compose.
                val words = BreakIterator.getWordInstance().apply { setText(text) }
                val end = if (offset < text.length) words.following(offset) else text.length
                return words.preceding(end).coerceAtLeast(0) to end
            }
        }
    }
}

class RangeInfo(val text: String, @JvmField val startOffset: Int, @JvmField val endOffset: Int) {
    fun anchorAt(offset: Int) = offset.coerceIn(0, text.length)
}

class RangeLayout(@JvmField val current: RangeInfo, private val crossStatus: Int) {
    fun crossStatus() = crossStatus
}

data class AdjustedRange(val start: Int, val end: Int, val handlesCrossed: Boolean)

object RangeAdjusters {
    @JvmStatic
    fun snapToBoundaries(layout: RangeLayout, boundary: RangeAdjuster.Companion.Boundary): AdjustedRange {
        val info = layout.current
        val crossed = layout.crossStatus() == 1
        val start = boundary.of(info.text, info.startOffset)
        val end = boundary.of(info.text, info.endOffset)
        return AdjustedRange(if (crossed) start.second else start.first, if (crossed) end.first else end.second, crossed)
    }

    @JvmStatic
    fun ensureNotCollapsed(range: AdjustedRange, layout: RangeLayout): AdjustedRange = when {
        range.start != range.end || layout.current.text.isEmpty() -> range
        range.end < layout.current.text.length -> range.copy(end = range.end + 1)
        else -> range.copy(start = range.start - 1)
    }
}
