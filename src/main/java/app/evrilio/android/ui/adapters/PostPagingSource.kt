/*
 * Feeds Paging with posts. Each load copies the screen's query, adds that page's skip and limit,
 * and runs the posts call through BasePresenter.safeApiCall. The resulting PagesResult becomes
 * either a page or an error.
 */
package app.evrilio.android.ui.adapters

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.custompost.ui.PostItemId
import base.BasePresenter
import config.AppConfig
import listeners.TitleListener
import network.PagesResult
import presenters.GetAllPostsQueryContinuation
import presenters.SplashRepository

/**
 * Loads the posts that match the search params (category, tag, search) in pages of 20; keys are
 * 1-based page numbers, sent as skip/limit.
 */
class PostPagingSource(
    private val repository: SplashRepository,
    private val queryMap: HashMap<String, String>,
    private val listener: TitleListener?
) : PagingSource<Int, PostItemId>() {

    /**
     * Every refresh restarts from page 1, whatever position was on screen.
     */
    override fun getRefreshKey(state: PagingState<Int, PostItemId>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostItemId> {
        val page = params.key ?: 1
        // Copying keeps skip and limit out of the caller's map between loads.
        val query = HashMap(queryMap)
        // Page 3 gives skip 40 with limit 20.
        query["skip"] = ((page - 1) * PAGE_SIZE).toString()
        query["limit"] = PAGE_SIZE.toString()
        // A page with fewer than 20 posts ends the list, and page 1 has no previous key.
        return when (val result = BasePresenter.safeApiCall(
            GetAllPostsQueryContinuation(repository, AppConfig.masterToken, query, null))) {
            is PagesResult.PagesError -> {
                // Only a flagged error on the first page reaches the listener; later pages report
                // through the returned error alone.
                if (result.showError && page == 1) {
                    listener?.onLoadError()
                }
                LoadResult.Error(Exception("Please try again later"))
            }
            is PagesResult.PagesSuccess -> LoadResult.Page(
                result.data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (result.data.size < PAGE_SIZE) null else page + 1
            )
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
