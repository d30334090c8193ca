package app.blog.fragments

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listeners.TitleBarListener

/** The appearance screen's title bar: back closes the screen. */
class AppearanceListener(private val fragment: AppearanceFragment) : TitleBarListener {
    /**
     * The fragment is both the handler's owner and the screen it closes.
     */
    override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) = fragment.handleLeftButtonClick(button, fragment)
}
