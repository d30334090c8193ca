/*
 * Sends ApiService.logout with auth, key, content-type and device headers, posting the raw
 * Retrofit response to logoutResult; exceptions from the call are not caught.
 */
package app.splash

import config.AppConfig

class LogoutServiceCoroutine(private val viewModel: AdminViewModel) {

    private val logoutState = viewModel.logoutResult

    suspend operator fun invoke() {
        val hmp = HashMap<String, String>()
        // Example: tokenType "Bearer" and accessToken "abc" give "Bearer abc".
        hmp["Authorization"] = "${AppConfig.tokenType} ${AppConfig.accessToken}"
        hmp["key"] = "YOUR_API_KEY"
        hmp["Content-Type"] = "application/json"
        hmp["X-App-Device-Type"] = "android"

        val response = viewModel.apiService.logout(hmp)
        logoutState.postValue(response)
    }
}
