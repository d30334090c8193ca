/*
 * Gives fragments a screen frame built in code: a vertical LinearLayout with the page background
 * and a title bar on top, and the caller adds its rows below.
 */
package app.blog.fragments

import android.content.Context
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.evrilio.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listeners.TitleBarListener

/** A screen's frame: a title bar with [heading] and back, over the rows the screen adds. */
fun Fragment.titledScreen(context: Context, heading: String): LinearLayout = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    setBackgroundColor(context.getColor(R.color.page_background))
    addView(AMSTitleBar(context).apply {
        setTitleBarHeading(heading)
        setLeftButton(AMSTitleBar.LeftButton.BACK)
        setTitleBarListener(object : TitleBarListener {
            override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) {
                // Back pops the top entry of the calling fragment's parent manager, which closes
                // this screen when it was the last one added to the back stack.
                parentFragmentManager.popBackStack()
            }
        })
    })
}
