package app.splash

import presenters.UpdateUserDetailsContinuation
import base.BasePresenter

class UpdateUserProfileCoroutine(
    private val viewModel: AccountViewModel,
    private val parts: HashMap<String, String>,
    private val userId: String,
    private val authToken: String
) {
    private val profile = viewModel.updateProfileLiveData
    private val service = viewModel.repository

    /**
     * Sends the field map with userId and authToken, then posts the result to updateProfileLiveData, which the profile screen reads.
     */
    suspend operator fun invoke() {
        val response = BasePresenter.safeApiCall(
            UpdateUserDetailsContinuation(
                service, userId, authToken, parts, null
            )
        )

        profile.postValue(response)
    }
}
