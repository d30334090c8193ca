/*
 * Starts login, user verification, registration, password reset and profile fetches in
 * viewModelScope, each posting its safeApiCall result to its own LiveData. performLogin calls
 * safeApiCall inline; the others delegate to one-shot coroutine classes that read loginRepository
 * and the target LiveData from this ViewModel. Launches are neither cancelled nor deduplicated, so
 * repeated calls run concurrently and the last to finish sets the value.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.evrilio.android.network.models.login.ForgotPasswordData
import app.evrilio.android.network.models.login.LoginData
import app.evrilio.android.network.models.login.VerifyUserData
import app.evrilio.android.network.models.userProfile.ProfileData
import config.AppConfig
import kotlinx.coroutines.launch
import network.PagesResult
import presenters.LoginRepository
import presenters.UserLoginContinuation
import base.BasePresenter

class LoginViewModel(
    val loginRepository: LoginRepository
) : ViewModel() {

    val verifyUserResult = MutableLiveData<PagesResult<VerifyUserData>>()

    val loginResult = MutableLiveData<PagesResult<LoginData>>()

    val registerResult = MutableLiveData<PagesResult<LoginData>>()

    val profileResult = MutableLiveData<PagesResult<ProfileData>>()

    val forgotPasswordResult = MutableLiveData<PagesResult<ForgotPasswordData>>()

    /**
     * loginType and loginParams are handed to UserLoginContinuation as given; the outcome appears
     * on loginResult, not as a return value.
     */
    fun performLogin(loginParams: HashMap<String, Any>, loginType: String) {
        viewModelScope.launch {
            val response = BasePresenter.safeApiCall(
                UserLoginContinuation(
                    loginRepository, loginType, loginParams, null
                )
            )
            loginResult.postValue(response)
        }
    }

    fun verifyUser(email: String) {
        viewModelScope.launch { VerifyUserCoroutine(this@LoginViewModel, AppConfig.masterToken, email)() }
    }

    fun register(email: String, password: String) {
        viewModelScope.launch { RegisterUserCoroutine(this@LoginViewModel, password, AppConfig.masterToken, email)() }
    }

    fun forgotPassword(email: String) {
        viewModelScope.launch { ForgotPasswordCoroutine(this@LoginViewModel, email, AppConfig.masterToken)() }
    }

    fun fetchProfile(accessToken: String) {
        viewModelScope.launch { UserProfileCoroutine(this@LoginViewModel, accessToken, AppConfig.masterToken)() }
    }
}
