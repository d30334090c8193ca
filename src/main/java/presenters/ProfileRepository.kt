/*
 * Sends session and profile requests through the injected CmsApiService, each inside withContext
 * on the IO dispatcher. Every call uses its own buildHeaders, which builds the same header set as
 * LoginRepository.buildHeaders. logoutUser sends only the master token. deleteAccount,
 * updateUserDetails and changePassword also put the access token in Authorization. Caller
 * parameter maps are forwarded unchanged, and each method returns what its service call returns.
 */
package presenters

import config.AppConfig
import api.CmsApiService
import java.util.HashMap
import base.BasePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileRepository(private val api: CmsApiService) : BasePresenter() {

    suspend fun logoutUser(masterToken: String) = withContext(Dispatchers.IO) {
        val headers = buildHeaders("", masterToken)
        api.logoutUser(headers)
    }

    /** Deletes the signed-in user's account at [url] (AppConfig.deleteAccountUrl). */
    suspend fun deleteAccount(url: String, accessToken: String, masterToken: String) = withContext(Dispatchers.IO) {
        // The endpoint address is passed in by the caller rather than being fixed in the service
        // call.
        api.deleteAccount(url, buildHeaders(accessToken, masterToken))
    }

    suspend fun updateUserDetails(
        accessToken: String,
        masterToken: String,
        params: HashMap<String, String>
    ) = withContext(Dispatchers.IO) {
        val headers = buildHeaders(accessToken, masterToken)
        // params reach the service as given, and no keys are added or validated here.
        api.updateUserDetails(headers, params)
    }

    suspend fun changePassword(
        accessToken: String,
        masterToken: String,
        params: HashMap<String, String>
    ) = withContext(Dispatchers.IO) {
        val headers = buildHeaders(accessToken, masterToken)
        api.changePassword(headers, params)
    }

    fun buildHeaders(accessToken: String, masterToken: String): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            put("Content-Type", "application/json")
            put("Accept", "application/json")
            put("X-App-Device-Type", "android")

            // Both branches store the same version, so the header is set whichever path runs.
            try {
                put("X-App-Ver", "1.0.0")
            } catch (e: Exception) {
                put("X-App-Ver", "1.0.0")
            }

            put("X-App-Code-Ver", "1.1.16")
            put("UDID", AppConfig.udid)
            put("AmsClientID", AppConfig.amsClientId)

            if (AppConfig.demoMode) {
                put("X-App-Demo-Token", "YOUR_DEMO_TOKEN")
            }

            // Token headers are added only for non-empty arguments and are never sent blank.
            if (accessToken.isNotEmpty()) {
                put("Authorization", accessToken)
            }

            if (masterToken.isNotEmpty()) {
                put("AmsMasterToken", masterToken)
            }
        }
    }
}
