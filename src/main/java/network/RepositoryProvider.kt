/*
 * Builds one Retrofit CmsApiService with a Gson converter and rebuilds it whenever
 * AppConfig.baseUrl no longer equals the URL it was built for.
 */
package network

import api.CmsApiService
import config.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Hands out the CmsApiService for the current AppConfig.baseUrl. */
object RepositoryProvider {
    private var service: CmsApiService? = null
    private var serviceUrl: String? = null

    @Synchronized
    fun getService(): CmsApiService {
        // A changed baseUrl replaces the service on the next call, and @Synchronized stops two
        // threads from building one at the same time.
        if (service == null || serviceUrl != AppConfig.baseUrl) {
            service = Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(CmsApiService::class.java)
            serviceUrl = AppConfig.baseUrl
        }
        return service!!
    }
}
