/*
 * Holds account-related LiveData for profile, update, logout, delete and refresh results, and
 * starts account operations for a screen. Each public method launches work in viewModelScope,
 * builds a coroutine object from this view model, its arguments and AppConfig.masterToken, then
 * invokes it at once, so the work is cancelled when the view model is cleared.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.AppConfig
import kotlinx.coroutines.launch
import app.evrilio.android.network.models.login.LogoutData
import app.evrilio.android.network.models.userProfile.ProfileData
import network.PagesResult
import presenters.ProfileRepository

class AccountViewModel(val repository: ProfileRepository): ViewModel() {

    /**
     * Fields are public and mutable, so observers and writers share the same instances; each holds
     * a PagesResult wrapping its response type.
     */
    val profileLiveData = MutableLiveData<PagesResult<ProfileData>>()
    val updateProfileLiveData = MutableLiveData<PagesResult<ProfileData>>()
    val logoutLiveData = MutableLiveData<PagesResult<LogoutData>>()
    val deleteAccountLiveData = MutableLiveData<PagesResult<LogoutData>>()
    val refreshProfileLiveData = MutableLiveData<PagesResult<ProfileData>>()

    /** Logs the app's session out; [onDone] runs once the CMS has agreed. */
    fun logout(onDone: () -> Unit) {
        // The callback is handed on to the invoked object rather than run here, so when it fires
        // depends on that object.
        viewModelScope.launch { PerformLogoutCoroutine(this@AccountViewModel, AppConfig.masterToken, onDone)() }
    }

    /** Deletes the signed-in user's account at [url]; [onDone] runs once the CMS has agreed. */
    fun deleteAccount(url: String, accessToken: String, onDone: () -> Unit) {
        viewModelScope.launch { DeleteAccountCoroutine(this@AccountViewModel, url, accessToken, AppConfig.masterToken, onDone)() }
    }

    fun changePassword(params: HashMap<String, String>, accessToken: String) {
        viewModelScope.launch { ChangePasswordCoroutine(this@AccountViewModel, params, accessToken, AppConfig.masterToken)() }
    }

    fun updateProfile(params: HashMap<String, String>, accessToken: String) {
        viewModelScope.launch { UpdateUserProfileCoroutine(this@AccountViewModel, params, accessToken, AppConfig.masterToken)() }
    }
}
