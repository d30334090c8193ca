package profileview

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listeners.TitleBarListener

/** Hands the profile title bar's left button to the screen's actions. */
class ProfileTitleBarListener(private val state: ProfileUiState) : TitleBarListener {
    /**
     * Reads profileActions on each click. While it is null, the click is dropped.
     */
    override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) {
        state.profileActions?.onTitleBarAction(button)
    }
}
