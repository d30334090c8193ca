package profileview

import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** What the profile screen shows: which rows, with which texts. */
class ProfileUiState {
    /**
     * These are plain vars, not Compose state, so changing one does not by itself recompose
     * ProfileScreen.
     */
    var profileActions: ProfileActions? = null
    var leftButton = AMSTitleBar.LeftButton.NONE
    /** Whether login, sign-up and the account rows are offered. */
    var settingsData = true
    var isLoggedIn = false
    var hasLoginData = false
    var showRewards = false
    var showWishlist = false
    var showOrders = false
    var isRegisteredUser = false
    var heading = ""
    var disabledText = ""
    var loginText = ""
    var usernameText = ""
    var emailText = ""
    /**
     * Shown in a single row: rewardsText, a space, then pointsText.
     */
    var rewardsText = ""
    var pointsText = ""
    var wishListText = ""
    var ordersText = ""
    var addressText = ""
    var resetPasswordText = ""
    var logOutText = ""
    var deleteAccountText = ""
    var settingsText = ""
    var chatWithUsText = ""
    var emptyText = ""
    var versionStr = ""
}
