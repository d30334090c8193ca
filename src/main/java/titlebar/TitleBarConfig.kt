package titlebar

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import theme.AppTheme

/** How a settings screen's view starts: its title bar and what is selected. */
class TitleBarConfig {
    /**
     * Starts with the back button, while ProfileUiState starts with NONE.
     */
    var leftButton = AMSTitleBar.LeftButton.BACK
    var heading = ""
    /** The screen behind the view (title bar clicks, and for the language view the language sheet). */
    var listener: Any? = null
    /**
     * Starts LIGHT, while AppColors.themeMode starts DEFAULT.
     */
    var selectedTheme = AppTheme.BorderStyle.LIGHT
    var language = ""
}
