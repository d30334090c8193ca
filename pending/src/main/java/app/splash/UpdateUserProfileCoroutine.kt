package app.splash

import presenters.UpdateUserDetailsContinuation
import utils.BasePresenter

class UpdateUserProfileCoroutine(
    private val viewModel: AccountViewModel,
    private val parts: HashMap<String, String>,
    private val userId: String,
    private val authToken: String
) {
    private val profile = viewModel.profileLiveData
    private val service = viewModel.repository

    /**
     * Sends the field map with userId and authToken, then posts the result to profileLiveData.
     */
    suspend operator fun invoke() {
        val response = BasePresenter.safeApiCall(
            UpdateUserDetailsContinuation(
                service, userId, authToken, parts, null
            )
        )

        profile.i(response)
    }
}
