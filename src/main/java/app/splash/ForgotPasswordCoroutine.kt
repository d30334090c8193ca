/*
 * Requests a password reset via ForgotPasswordContinuation, passing the repository, then city,
 * then email, and posts the safeApiCall result to forgotPasswordResult on LoginViewModel.
 */
package app.splash

import presenters.ForgotPasswordContinuation
import base.BasePresenter

class ForgotPasswordCoroutine(
    private val viewModel: LoginViewModel,
    val email: String,
    val city: String
) {

    private val liveData = viewModel.forgotPasswordResult
    private val service = viewModel.loginRepository

    suspend operator fun invoke() {
        val response = BasePresenter.safeApiCall(ForgotPasswordContinuation(
            service, city, email, null))
        liveData.postValue(response)
    }
}
