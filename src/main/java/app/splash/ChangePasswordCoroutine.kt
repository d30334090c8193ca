/*
 * Runs one password change through BasePresenter.safeApiCall with the viewModel's repository,
 * userId, newPassword and params, then posts the result to refreshProfileLiveData for observers on
 * the main thread.
 */
package app.splash

import presenters.ChangePasswordContinuation
import base.BasePresenter

class ChangePasswordCoroutine(
    private val viewModel: AccountViewModel,
    private val params: HashMap<String, String>,
    val userId: String,
    val newPassword: String
) {

    private val livedata = viewModel.refreshProfileLiveData
    private val service = viewModel.repository

    suspend operator fun invoke() {
        val response = BasePresenter.safeApiCall(
            ChangePasswordContinuation(
                service, userId, newPassword, params, null
            )
        )

        livedata.postValue(response)
    }
}
