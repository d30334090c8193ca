/*
 * Fetches a profile via UserProfileContinuation with userId and authToken and posts the
 * safeApiCall result to LoginViewModel.profileResult; it holds no state beyond its constructor
 * values.
 */
package app.splash

import presenters.UserProfileContinuation
import base.BasePresenter

class UserProfileCoroutine(
    private val viewModel: LoginViewModel,
    private val userId: String,
    private val authToken: String
) {

    private val profile = viewModel.profileResult

    private val service = viewModel.loginRepository

    suspend operator fun invoke() {
        val response = BasePresenter.safeApiCall(
            UserProfileContinuation(
                service, userId, authToken, null
            )
        )

        profile.postValue(response)
    }
}
