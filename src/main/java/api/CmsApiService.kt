package api

import app.custompost.ui.PostItemId
import app.evrilio.android.network.response.Categories
import app.evrilio.android.network.response.GetAllPagesResponseList
import app.evrilio.android.network.response.InitApiResponse
import app.evrilio.android.network.response.MasterTokenResponse
import app.evrilio.android.network.response.TagsResponse
import app.evrilio.android.network.response.settingsResponse.SettingsResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The CMS REST API, on AppConfig.baseUrl. */
interface CmsApiService {
    @POST("api/token")
    suspend fun getMasterToken(@HeaderMap headers: Map<String, String>): MasterTokenResponse

    @POST("api/init")
    suspend fun initApi(@HeaderMap headers: Map<String, String>): InitApiResponse

    @GET("api/settings")
    suspend fun getSettings(@HeaderMap headers: Map<String, String>): SettingsResponse

    @GET("api/categories")
    suspend fun getAllCategories(@HeaderMap headers: Map<String, String>): List<Categories?>

    @GET("api/pages")
    suspend fun getAllPages(@HeaderMap headers: Map<String, String>): List<GetAllPagesResponseList>?

    @GET("api/pages/{id}")
    suspend fun getPageDetails(@HeaderMap headers: Map<String, String>, @Path("id") pageId: String): GetAllPagesResponseList?

    @GET("api/tags")
    suspend fun getAllTagsQuery(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): TagsResponse

    @GET("api/posts")
    suspend fun getAllPostsQuery(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): List<PostItemId>

    @GET("api/posts/{id}")
    suspend fun getPostDetails(@HeaderMap headers: Map<String, String>, @Path("id") postId: String): GetAllPagesResponseList?
}
