/*
 * Checks a user via VerifyUserContinuation, passing email before city even though the constructor
 * takes city first, and posts the safeApiCall result to verifyUserResult.
 */
package app.splash

import presenters.VerifyUserContinuation
import base.BasePresenter

class VerifyUserCoroutine(
    private val viewModel: LoginViewModel,
    val city: String,
    val email: String
) {

    private val verifyState = viewModel.verifyUserResult

    private val service = viewModel.loginRepository

    suspend operator fun invoke() {
        val response = BasePresenter.safeApiCall(
            VerifyUserContinuation(
                service, email, city, null
            )
        )
        verifyState.postValue(response)
    }
}
