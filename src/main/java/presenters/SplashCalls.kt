/*
 * Packages each SplashRepository request together with its token, query map or id, and runs it
 * when invoked as a suspend lambda. No result is kept, so a second invoke repeats the request.
 * Every call except AllTagsSearchCall returns the repository's value unchanged. AllTagsSearchCall
 * sends the same request as GetAllTagsQueryContinuation but keeps only the response's tagsList.
 */
package presenters

import app.custompost.ui.PostItemId
import app.evrilio.android.network.response.Categories
import app.evrilio.android.network.response.GetAllPagesResponseList
import app.evrilio.android.network.response.InitApiResponse
import app.evrilio.android.network.response.MasterTokenResponse
import app.evrilio.android.network.response.Tags
import app.evrilio.android.network.response.TagsResponse
import app.evrilio.android.network.response.settingsResponse.SettingsResponse
import kotlin.coroutines.Continuation

// The calls handed to BasePresenter.safeApiCall, one per SplashRepository request. The trailing
// constructor argument is the continuation slot that the callers pass as null.

class TokensCall(private val repository: SplashRepository, continuation: Continuation<*>?) :
    suspend () -> MasterTokenResponse {
    /**
     * The only call here that takes no token.
     */
    override suspend fun invoke() = repository.getMasterToken()
}

class InitApiCall(private val repository: SplashRepository, private val token: String, continuation: Continuation<*>?) :
    suspend () -> InitApiResponse {
    override suspend fun invoke() = repository.initApi(token)
}

class SettingsCall(private val repository: SplashRepository, private val token: String, continuation: Continuation<*>?) :
    suspend () -> SettingsResponse {
    override suspend fun invoke() = repository.getSettings(token)
}

/**
 * The declared result type allows null entries, so readers of the list have to handle them.
 */
class GetAllCategoriesContinuation(
    private val repository: SplashRepository, private val token: String, continuation: Continuation<*>?
) : suspend () -> List<Categories?> {
    override suspend fun invoke() = repository.getAllCategories(token)
}

/**
 * Here the list itself may be null, not only its entries.
 */
class GetAllPagesContinuation(
    private val repository: SplashRepository, private val token: String, continuation: Continuation<*>?
) : suspend () -> List<GetAllPagesResponseList>? {
    override suspend fun invoke() = repository.getAllPages(token)
}

/** The whole tag list that matches the query. */
class AllTagsSearchCall(
    private val repository: SplashRepository, private val token: String,
    private val query: Map<String, String>, continuation: Continuation<*>?
) : suspend () -> List<Tags?>? {
    /**
     * The rest of TagsResponse is dropped, and tagsList itself may be null.
     */
    override suspend fun invoke() = repository.getAllTagsQuery(token, query).tagsList
}

/** One page of tags, as the CMS answers it. */
class GetAllTagsQueryContinuation(
    private val repository: SplashRepository, private val token: String,
    private val query: Map<String, String>, continuation: Continuation<*>?
) : suspend () -> TagsResponse {
    override suspend fun invoke() = repository.getAllTagsQuery(token, query)
}

/** One page of posts. */
class GetAllPostsQueryContinuation(
    private val repository: SplashRepository, private val token: String,
    private val query: Map<String, String>, continuation: Continuation<*>?
) : suspend () -> List<PostItemId> {
    /**
     * query goes through untouched, and unlike the tag calls the result list is non-null.
     */
    override suspend fun invoke() = repository.getAllPostsQuery(token, query)
}

/**
 * PostCall and PagesCall differ only in the repository method they call, and each passes a null
 * result through.
 */
class PostCall(
    private val repository: SplashRepository, private val token: String,
    private val postId: String, continuation: Continuation<*>?
) : suspend () -> GetAllPagesResponseList? {
    override suspend fun invoke() = repository.getPostDetails(token, postId)
}

/**
 * Asks getPageDetails with a page id, where PostCall asks getPostDetails with a post id.
 */
class PagesCall(
    private val repository: SplashRepository, private val token: String,
    private val pageId: String, continuation: Continuation<*>?
) : suspend () -> GetAllPagesResponseList? {
    override suspend fun invoke() = repository.getPageDetails(token, pageId)
}
