/*
 * Sends account-entry requests through the injected CmsApiService. Each suspend method switches to
 * the IO dispatcher, builds headers with buildHeaders, may build a string parameter map from its
 * arguments, and returns what the matching service call returns. Only getUserProfile passes an
 * access token. The other calls send the master token alone, so they carry no Authorization
 * header. The only state the methods share is the api reference and the AppConfig values read each
 * time headers are built.
 */
package presenters

import config.AppConfig
import api.CmsApiService
import java.util.HashMap
import base.BasePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRepository(private val api: CmsApiService) : BasePresenter() {

    /**
     * The amsToken argument is sent under the email_address key as given, with no checks before
     * the call.
     */
    suspend fun verifyUser(masterToken: String, amsToken: String) = withContext(Dispatchers.IO) {
        val headers = buildHeaders("", masterToken)
        val params = HashMap<String, String>().apply {
            put("email_address", amsToken)
        }

        api.verifyUser(headers,params)
    }

    suspend fun registerUser(masterToken: String, amsToken: String, password: String) = withContext(Dispatchers.IO) {
        val headers = buildHeaders("", masterToken)
        val params = HashMap<String, String>().apply {
            put("email_address", amsToken)
            put("password", password)
            // Fields other than email and password are sent as empty strings, and register_type is
            // fixed to "0".
            put("first_name", "")
            put("last_name", "")
            put("register_type", "0")
            put("social_access_token", "")
            put("social_id", "")
            put("phone", "")
        }

        api.registerUser(headers, params)
    }

    suspend fun userLogin(
        masterToken: String,
        loginParams: HashMap<String, Any>
    ) = withContext(Dispatchers.IO) {

        val headers = buildHeaders("", masterToken)

        // loginParams is passed through unchanged, so the caller chooses the body keys and value
        // types.
        api.userLogin(headers, loginParams)
    }

    suspend fun forgotPassword(masterToken: String, amsToken: String) = withContext(Dispatchers.IO) {
        val headers = buildHeaders("", masterToken)
        val params = HashMap<String, String>().apply {
            put("email_address", amsToken)
        }

        api.forgotPassword(headers, params)
    }

    suspend fun getUserProfile(accessToken: String, masterToken: String) = withContext(Dispatchers.IO) {
        val headers = buildHeaders(accessToken, masterToken)
        api.getUserProfile(headers)
    }

    fun buildHeaders(accessToken: String, masterToken: String): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            put("Content-Type", "application/json")
            put("Accept", "application/json")
            put("X-App-Device-Type", "android")
            // Both branches write the same value, so X-App-Ver is present either way.
            try {
                put(
                    "X-App-Ver", "1.0.0"
                )
            } catch (e: Exception) {
                put("X-App-Ver", "1.0.0")
            }
            put("X-App-Code-Ver", "1.1.16")
            put("UDID", AppConfig.udid)
            put("AmsClientID", AppConfig.amsClientId)
            // The demo header depends on AppConfig.demoMode at the moment the headers are built,
            // not when the repository was created.
            if (AppConfig.demoMode) {
                put("X-App-Demo-Token", "YOUR_DEMO_TOKEN")
            }
            // A token header is added only when its argument is non-empty, so callers that pass no
            // access token send no Authorization key.
            if (accessToken.isNotEmpty()) {
                put("Authorization", accessToken)
            }
            if (masterToken.isNotEmpty()) {
                put("AmsMasterToken", masterToken)
            }
        }
    }


}
