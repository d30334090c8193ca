package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.evrilio.android.network.models.login.LogoutData
import app.evrilio.android.network.models.userProfile.ProfileData
import result.PagesResult
import presenters.ProfileRepository

/**
 * Holds one LiveData per profile operation, so profile fetch, update, refresh, logout and account
 * deletion each report their own result without overwriting another's.
 */
class AccountViewModel(val repository: ProfileRepository): ViewModel() {

    val profileLiveData = MutableLiveData<PagesResult<ProfileData>>()
    val updateProfileLiveData = MutableLiveData<PagesResult<ProfileData>>()
    val logoutLiveData = MutableLiveData<PagesResult<LogoutData>>()
    val deleteAccountLiveData = MutableLiveData<PagesResult<LogoutData>>()
    val refreshProfileLiveData = MutableLiveData<PagesResult<ProfileData>>()
}
