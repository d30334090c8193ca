package listeners

import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** What a screen hears from its AMSTitleBar; each screen overrides what it uses. */
interface TitleBarListener {
    /**
     * All four default to no-ops, so a screen overrides only what its title bar uses.
     */
    fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) {}
    fun onTitleBarButtonClick(button: AMSTitleBar.RightButton) {}
    fun onSearchTextChanged(text: String) {}
    fun onSearchCleared() {}
}
