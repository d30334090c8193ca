/*
 * Fetches content and configuration through the injected CmsApiService, with each call on the IO
 * dispatcher. getMasterToken sends only defaultHeaders. Every other method takes a master token
 * and writes it into a fresh defaultHeaders map under AmsMasterToken before calling the service.
 * Query maps and ids from callers pass through unchanged, and each method returns the service
 * result. No request here ever carries an Authorization header. The master token is also stored
 * even when it is empty, unlike the buildHeaders methods of the other repositories.
 */
package presenters

import config.AppConfig
import api.CmsApiService
import java.util.HashMap
import base.BasePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashRepository(private val cmsApiService: CmsApiService) : BasePresenter() {

    suspend fun getAllCategories(masterToken: String) = withContext(Dispatchers.IO) {
        val headers = defaultHeaders()
        // The set call is Kotlin's indexing operator and works like put. It overwrites nothing,
        // because defaultHeaders never adds this key.
        headers.set("AmsMasterToken",masterToken)
        cmsApiService.getAllCategories(headers)
    }

    suspend fun getAllPages(masterToken: String) = withContext(Dispatchers.IO) {
        val headers = defaultHeaders()
        headers.set("AmsMasterToken",masterToken)
        cmsApiService.getAllPages(headers)
    }

    suspend fun getAllTagsQuery(
        masterToken: String,
        queryMap: Map<String, String>
    ) = withContext(Dispatchers.IO) {
        val headers = defaultHeaders()
        headers.set("AmsMasterToken",masterToken)
        // queryMap is forwarded untouched, so the caller decides which query keys are sent.
        cmsApiService.getAllTagsQuery(headers, queryMap)
    }

    suspend fun getAllPostsQuery(
        masterToken: String,
        queryMap: Map<String, String>
    ) = withContext(Dispatchers.IO) {
        val headers = defaultHeaders()
        headers.set("AmsMasterToken",masterToken)
        cmsApiService.getAllPostsQuery(headers, queryMap)
    }

    // The token request is the only one sent without a master token.
    suspend fun getMasterToken() = withContext(Dispatchers.IO) {
        // This is the one request built from defaultHeaders alone, with no master token added.
        cmsApiService.getMasterToken(defaultHeaders())
    }

    suspend fun initApi(masterToken: String) = withContext(Dispatchers.IO) {
        val headers = defaultHeaders()
        headers.set("AmsMasterToken",masterToken)
        cmsApiService.initApi(headers)
    }

    suspend fun getSettings(masterToken: String) = withContext(Dispatchers.IO) {
        val headers = defaultHeaders()
        headers.set("AmsMasterToken",masterToken)
        cmsApiService.getSettings(headers)
    }

    suspend fun getPostDetails(masterToken: String, postId: String) = withContext(Dispatchers.IO) {
        val headers = defaultHeaders()
        headers.set("AmsMasterToken",masterToken)
        // postId is passed to the service as a string with no checks here.
        cmsApiService.getPostDetails(headers, postId)
    }

    suspend fun getPageDetails(masterToken: String, pageId: String) = withContext(Dispatchers.IO) {
        val headers = defaultHeaders()
        headers.set("AmsMasterToken",masterToken)
        cmsApiService.getPageDetails(headers, pageId)
    }

    // Common request headers; callers add the master token themselves.
    fun defaultHeaders(): HashMap<String, String> {
        // A new map is built on every call, so a master token set by one method never carries into
        // a later request.
        return hashMapOf<String, String>().apply {
            put("Content-Type", "application/json")
            put("Accept", "application/json")
            put("X-App-Device-Type", "android")
            put("X-App-Ver", "1.0.0")
            put("X-App-Code-Ver", "1.1.16")
            put("UDID", AppConfig.udid)
            put("AmsClientID", AppConfig.amsClientId)
            // The demo header follows AppConfig.demoMode as read on each call.
            if (AppConfig.demoMode) {
                put("X-App-Demo-Token", "YOUR_DEMO_TOKEN")
            }
        }
    }
}
