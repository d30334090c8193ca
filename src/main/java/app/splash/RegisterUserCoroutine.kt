/*
 * Registers a user via RegisterUserContinuation, passing the repository, email, phoneNumber and
 * locationAddress in that order, and posts the safeApiCall result to registerResult. The
 * constructor order differs from that call order: phoneNumber, locationAddress, email.
 */
package app.splash

import presenters.RegisterUserContinuation
import base.BasePresenter

class RegisterUserCoroutine(
    private val viewModel: LoginViewModel,
    private val phoneNumber: String,
    private val locationAddress: String,
    private val email: String
) {

    private val registerState = viewModel.registerResult

    private val service = viewModel.loginRepository

    suspend operator fun invoke() {
        val response = BasePresenter.safeApiCall(
            RegisterUserContinuation(
                service,
                email,
                phoneNumber,
                locationAddress,
                null
            )
        )

        registerState.postValue(response)
    }
}
