/*
 * Deletes the account through the repository inside safeApiCall; on PagesSuccess it runs the
 * deleteAccount callback before posting the result to deleteAccountLiveData.
 */
package app.splash

import network.PagesResult
import base.BasePresenter

class DeleteAccountCoroutine(
    private val viewModel: AccountViewModel,
    private val url: String,
    private val accessToken: String,
    private val userId: String,
    private val deleteAccount: () -> Unit
) {

    private val service = viewModel.repository
    suspend operator fun invoke() {
        val response = BasePresenter.safeApiCall { service.deleteAccount(url, accessToken, userId) }

        // Any other result skips the callback but is still posted.
        if (response is PagesResult.PagesSuccess) {
            deleteAccount()
        }
        viewModel.deleteAccountLiveData.postValue(response)
    }
}
