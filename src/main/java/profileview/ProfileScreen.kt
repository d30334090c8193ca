/*
 * Draws the profile as a scrolling column whose rows follow ProfileUiState flags. Signed-in users
 * see their name, their email, the account rows, logout and delete. Others see the guest text and,
 * when settingsData is true, a login row. The settings and chat rows always appear. Each row only
 * forwards its click to profileActions, so nothing happens while profileActions is null.
 */
package profileview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The profile: who is signed in (or the guest text) and a row per action the state offers. */
@Composable
fun ProfileScreen(profileView: ProfileView, state: ProfileUiState) {
    val actions = state.profileActions
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        if (state.isLoggedIn) {
            // The username is trimmed before it is shown, while the email is shown as stored.
            Text(state.usernameText.trim(), fontSize = 20.sp, color = Color(0xFF1B1F2A))
            Text(state.emailText, color = Color(0xFF5D6475))
        } else {
            Text(state.disabledText, fontSize = 20.sp, color = Color(0xFF1B1F2A))
            if (state.settingsData) Row(state.loginText) { actions?.navigateIfLoginDisabled() }
        }
        if (state.isLoggedIn) {
            // The rewards, wishlist and orders rows have empty click handlers, so tapping them
            // does nothing.
            if (state.showRewards) Row("${state.rewardsText} ${state.pointsText}") {}
            if (state.showWishlist) Row(state.wishListText) {}
            if (state.showOrders) Row(state.ordersText) {}
            Row(state.addressText) { actions?.navigateToAddress() }
            if (state.isRegisteredUser) Row(state.resetPasswordText) { actions?.navigateToChangePassword() }
        }
        Row(state.settingsText) { actions?.navigateToSettings() }
        Row(state.chatWithUsText) { actions?.navigateToChat() }
        if (state.isLoggedIn) {
            // The sheet receives a callback that calls onLogoutConfirmed. Inside it, actions is
            // smart-cast to non-null because the safe call has already passed.
            Row(state.logOutText) { actions?.showLogoutSheet { actions.onLogoutConfirmed() } }
            Row(state.deleteAccountText) { actions?.showDeleteAccountSheet { actions.onDeleteConfirmed() } }
        }
    }
}

@Composable
private fun Row(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 14.dp), color = Color(0xFF1B1F2A))
    Divider()
}
