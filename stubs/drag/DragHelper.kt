// Stand-in for androidx.customview's ViewDragHelper under an invented name: isSettling() hands on to continueSettling(true).
package drag

import androidx.customview.widget.ViewDragHelper

class DragHelper(private val helper: ViewDragHelper) {
    fun isSettling() = helper.continueSettling(true)

    companion object {
        @JvmStatic fun of(helper: ViewDragHelper?) = helper?.let(::DragHelper)
    }
}
