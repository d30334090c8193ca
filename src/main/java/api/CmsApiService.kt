/*
 * Declares the CMS endpoints as a Retrofit interface. Each suspend method is one HTTP call: its
 * relative path resolves against the Retrofit base URL, and the answer is converted into the
 * declared return type. Every method takes its headers as a map from the caller, so tokens are
 * chosen per call, not here. Account calls send a HashMap as the request body, and the list calls
 * take their filters as a query map.
 */
package api

import app.custompost.ui.PostItemId
import app.evrilio.android.network.response.Categories
import app.evrilio.android.network.response.GetAllPagesResponseList
import app.evrilio.android.network.response.InitApiResponse
import app.evrilio.android.network.response.MasterTokenResponse
import app.evrilio.android.network.response.TagsResponse
import app.evrilio.android.network.response.settingsResponse.SettingsResponse
import app.evrilio.android.network.models.login.ForgotPasswordData
import app.evrilio.android.network.models.login.LoginData
import app.evrilio.android.network.models.login.LogoutData
import app.evrilio.android.network.models.login.VerifyUserData
import app.evrilio.android.network.models.userProfile.ProfileData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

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

    /**
     * Unlike the categories list, the page list and the page detail are declared nullable, so
     * callers must handle a null answer.
     */
    @GET("api/pages")
    suspend fun getAllPages(@HeaderMap headers: Map<String, String>): List<GetAllPagesResponseList>?

    @GET("api/pages/{id}")
    suspend fun getPageDetails(@HeaderMap headers: Map<String, String>, @Path("id") pageId: String): GetAllPagesResponseList?

    @GET("api/tags")
    suspend fun getAllTagsQuery(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): TagsResponse

    /**
     * Each entry of the query map is sent as one URL-encoded query parameter, so the filters and
     * paging are chosen entirely by the caller.
     */
    @GET("api/posts")
    suspend fun getAllPostsQuery(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): List<PostItemId>

    @POST("api/user/verify")
    suspend fun verifyUser(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): VerifyUserData

    @POST("api/user/register")
    suspend fun registerUser(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): LoginData

    /**
     * Only login takes HashMap<String, Any> as its body, so values other than strings can be sent;
     * LoginFragment sends "email_address" and "password".
     */
    @POST("api/user/login")
    suspend fun userLogin(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, Any>): LoginData

    @POST("api/user/forgot-password")
    suspend fun forgotPassword(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): ForgotPasswordData

    @GET("api/user/profile")
    suspend fun getUserProfile(@HeaderMap headers: Map<String, String>): ProfileData

    @POST("api/user/update")
    suspend fun updateUserDetails(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): ProfileData

    @POST("api/user/change-password")
    suspend fun changePassword(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): ProfileData

    @POST("api/user/logout")
    suspend fun logoutUser(@HeaderMap headers: Map<String, String>): LogoutData

    @POST
    suspend fun deleteAccount(@Url url: String, @HeaderMap headers: Map<String, String>): LogoutData

    /**
     * A post's detail comes back in the same type as a page's, which lets PageDetailFragment show
     * either one through the same method.
     */
    @GET("api/posts/{id}")
    suspend fun getPostDetails(@HeaderMap headers: Map<String, String>, @Path("id") postId: String): GetAllPagesResponseList?
}
