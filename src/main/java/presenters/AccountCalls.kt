/*
 * Wraps each login and profile request as an object that holds its arguments, so the request runs
 * only when the object is invoked as a suspend lambda. Each invoke passes the stored fields to one
 * LoginRepository or ProfileRepository method and returns that method's result unchanged. Nothing
 * runs when the object is built. No result is kept, so invoking the same instance again sends the
 * same request again.
 */
package presenters

import app.evrilio.android.network.models.login.ForgotPasswordData
import app.evrilio.android.network.models.login.LoginData
import app.evrilio.android.network.models.login.LogoutData
import app.evrilio.android.network.models.login.VerifyUserData
import app.evrilio.android.network.models.userProfile.ProfileData
import kotlin.coroutines.Continuation

// The calls the login and account coroutines hand to BasePresenter.safeApiCall. Each takes its values in the
// order of the repository method it calls; the trailing argument is the continuation slot passed as null.

class UserLoginContinuation(
    private val repository: LoginRepository, private val masterToken: String,
    private val params: HashMap<String, Any>, continuation: Continuation<*>?
) : suspend () -> LoginData {
    override suspend fun invoke() = repository.userLogin(masterToken, params)
}

/**
 * The constructor takes email before masterToken, but verifyUser receives masterToken first.
 */
class VerifyUserContinuation(
    private val repository: LoginRepository, private val email: String,
    private val masterToken: String, continuation: Continuation<*>?
) : suspend () -> VerifyUserData {
    override suspend fun invoke() = repository.verifyUser(masterToken, email)
}

/**
 * The constructor order is email, password, masterToken, while registerUser gets masterToken first
 * and then email and password.
 */
class RegisterUserContinuation(
    private val repository: LoginRepository, private val email: String, private val password: String,
    private val masterToken: String, continuation: Continuation<*>?
) : suspend () -> LoginData {
    override suspend fun invoke() = repository.registerUser(masterToken, email, password)
}

class ForgotPasswordContinuation(
    private val repository: LoginRepository, private val masterToken: String,
    private val email: String, continuation: Continuation<*>?
) : suspend () -> ForgotPasswordData {
    override suspend fun invoke() = repository.forgotPassword(masterToken, email)
}

/**
 * accessToken and masterToken are forwarded in the same order the constructor takes them.
 */
class UserProfileContinuation(
    private val repository: LoginRepository, private val accessToken: String,
    private val masterToken: String, continuation: Continuation<*>?
) : suspend () -> ProfileData {
    override suspend fun invoke() = repository.getUserProfile(accessToken, masterToken)
}

/**
 * Logout sends only the master token; no access token is held here.
 */
class LogoutUserContinuation(
    private val repository: ProfileRepository, private val masterToken: String, continuation: Continuation<*>?
) : suspend () -> LogoutData {
    override suspend fun invoke() = repository.logoutUser(masterToken)
}

/**
 * params goes to the repository exactly as given, and no key is added or checked here.
 */
class ChangePasswordContinuation(
    private val repository: ProfileRepository, private val accessToken: String, private val masterToken: String,
    private val params: HashMap<String, String>, continuation: Continuation<*>?
) : suspend () -> ProfileData {
    override suspend fun invoke() = repository.changePassword(accessToken, masterToken, params)
}

class UpdateUserDetailsContinuation(
    private val repository: ProfileRepository, private val accessToken: String, private val masterToken: String,
    private val params: HashMap<String, String>, continuation: Continuation<*>?
) : suspend () -> ProfileData {
    override suspend fun invoke() = repository.updateUserDetails(accessToken, masterToken, params)
}
