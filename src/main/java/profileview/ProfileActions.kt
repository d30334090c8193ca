package profileview

import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** What the profile screen's rows and title bar ask the profile fragment to do. */
interface ProfileActions {
    fun onTitleBarAction(append: AMSTitleBar.LeftButton)
    /**
     * ProfileScreen passes callbacks here and to showDeleteAccountSheet that call
     * onLogoutConfirmed and onDeleteConfirmed.
     */
    fun showLogoutSheet(emailId: LogoutCallback)
    fun showDeleteAccountSheet(emailId: Callback)
    fun onProfileReset()
    fun onDeleteConfirmed()
    fun onLogoutConfirmed()
    fun navigateToChangePassword()
    fun navigateToSettings()
    fun navigateToAddress()
    fun navigateToChat()
    /**
     * The action of the guest's login row.
     */
    fun navigateIfLoginDisabled()
}

/** Told when a logout was confirmed. */
fun interface LogoutCallback {
    fun onConfirmed()
}

/** Told when deleting the account was confirmed. */
fun interface Callback {
    fun onConfirmed()
}
