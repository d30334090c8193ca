/*
 * Logs the user out through LogoutUserContinuation inside safeApiCall; on PagesSuccess it runs
 * logoutAction, then posts every result to logoutLiveData. The callback runs before observers are
 * notified, so its effects come before the posted value.
 */
package app.splash

import network.PagesResult
import presenters.LogoutUserContinuation
import base.BasePresenter

class PerformLogoutCoroutine(
    private val viewModel: AccountViewModel,
    private val userId: String,
    private val logoutAction: () -> Unit
) {

    private val logout = viewModel.logoutLiveData
    private val service = viewModel.repository

    suspend operator fun invoke() {

        val response = BasePresenter.safeApiCall(
            LogoutUserContinuation(
                service, userId, null
            )
        )

        if (response is PagesResult.PagesSuccess) {
            logoutAction()
        }
        logout.postValue(response)
    }
}
