package app.splash

import network.PagesResult
import presenters.LogoutUserContinuation
import base.BasePresenter

class DeleteAccountCoroutine(
    private val viewModel: AccountViewModel,
    private val userId: String,
    private val deleteAccount: () -> Unit
) {

    private val service = viewModel.repository
    suspend operator fun invoke() {
        val response = BasePresenter.safeApiCall(
            LogoutUserContinuation(
                service, userId, null
            )
        )

        // The callback runs only on success, and before the result is posted, so observers see the
        // result after it has run.
        if (response is PagesResult.PagesSuccess) {
            deleteAccount()
        }
        // The result is posted whether or not the call succeeded, so failures still reach the
        // observer.
        viewModel.deleteAccountLiveData.postValue(response)
    }
}
