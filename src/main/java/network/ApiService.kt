/*
 * Declares the two admin endpoints as Retrofit suspend functions; callers supply every header, and
 * each reply comes back as a raw Response so its status can be checked before the body is read.
 */
package network

import app.evrilio.android.network.response.AdminAppsResponse
import app.evrilio.android.network.response.LogOutResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/** The previewer's admin calls on the CMS (AppConfig.baseUrl). */
interface ApiService {
    /**
     * search is a non-null String, so it is always sent, even when empty.
     */
    @GET("api/admin/apps")
    suspend fun getApps(
        @HeaderMap headers: Map<String, String>,
        @Query("search") search: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Response<AdminAppsResponse>

    @POST("api/admin/logout")
    suspend fun logout(@HeaderMap headers: HashMap<String, String>): Response<LogOutResponse>
}

/**
 * A second name for the same type.
 */
typealias AdminInterface = ApiService
