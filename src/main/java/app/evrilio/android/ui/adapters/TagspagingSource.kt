/*
 * Loads tags in pages of 100 for a Paging 3 pager and turns each tag into a PageNode whose title
 * is the tag name and whose summary is its id. load maps the integer page key to skip and limit
 * entries written into the shared queryMap, checks connectivity, then runs the tags query through
 * BasePresenter.safeApiCall. A success result is converted through Gson into TagsResponse. An
 * error result becomes LoadResult.Error and, when flagged, notifies the TitleListener on the first
 * page only. A refresh always restarts from page 1.
 */
package app.evrilio.android.ui.adapters

import android.content.Context

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.pagelist.ui.PageNode

import app.evrilio.android.network.response.TagsResponse

import network.PagesResult.PagesError
import network.PagesResult.PagesSuccess
import network.SettingsManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import presenters.GetAllTagsQueryContinuation
import presenters.SplashRepository

import listeners.TitleListener

import utils.AppUtils

import base.BasePresenter

class TagspagingSource(
    private val apiService: SplashRepository,
    private val queryMap: HashMap<String, String>,
    private val pageCache: TitleListener?, private val context: Context?
) :
    PagingSource<Int, PageNode>() {

    override fun getRefreshKey(state: PagingState<Int, PageNode>): Int? {
        AppUtils.log("In refresh Listener")
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PageNode> {
        return try {
            val page = params.key ?: 1
            val masterToken = (SettingsManager.instance ?: SettingsManager()).masterToken
            // Keys are 1-based: page 3 writes skip=200 and limit=100 into the caller's map,
            // replacing earlier values.
            queryMap["skip"] = ((page - 1) * 100).toString()
            queryMap["limit"] = 100.toString()

            // Page 1 has no previous key, so loading backwards stops there.
            val prevPage: Int? = if (page == 1) null else page - 1

            // Nothing can be loaded without a connection
            if (!AppUtils.isNetworkAvailable(context)) {
                return LoadResult.Error(Exception("Please try again later"))
            }

            when (val apiResponseResult =
                BasePresenter.safeApiCall(GetAllTagsQueryContinuation(apiService, masterToken!!, queryMap, null))) {

                is PagesError -> {
                        // Only a first-page failure marked showError reaches the listener; later
                        // pages just end with an error result.
                        if (apiResponseResult.showError && page == 1) {
                            pageCache?.onLoadError()
                        }

                    LoadResult.Error(Exception("Please try again later"))
                }

                is PagesSuccess -> {
                    val gson = Gson()
                    // The untyped data is serialized back to JSON and parsed as TagsResponse to
                    // get typed fields.
                    val json = gson.toJson(apiResponseResult.data)
                    val batchableResponseList: TagsResponse =
                        gson.fromJson<TagsResponse>(
                            json,
                            object : TypeToken<TagsResponse?>() {}.type
                        )
                    val pageNodes = ArrayList<PageNode>()
                    val tagNodes = ArrayList<PageNode>()

                    // Null entries in tagsList are skipped; only the nodes added to tagNodes are
                    // used, not the list map returns.
                    batchableResponseList.tagsList?.let { list ->
                        list.map { item ->
                            val node = PageNode()
                            item?.apply {
                                node.apply {
                                    title = name
                                    summary = id
                                }
                                tagNodes.add(node)
                            }
                        }
                    }
                    // A missing tagsList counts as empty; with 100 tags nextKey is page + 1, with
                    // 37 or none it is null.
                    val responseList = batchableResponseList.tagsList ?: listOf()
                    // A page shorter than the page size is the last one
                    val nextPage: Int? =
                        if (responseList!!.isEmpty() || responseList!!.size < 100) {
                            null
                        } else {
                            page + 1
                        }

                    if(responseList.isNullOrEmpty())
                    {
                        pageNodes.addAll(emptyList())
                    }
                    else
                    {
                        pageNodes.addAll(tagNodes)
                    }

                    LoadResult.Page(
                        pageNodes,
                        prevKey = prevPage,
                        nextKey = nextPage,
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception thrown by the request or the parsing is reported to Paging as this
            // load's error.
            LoadResult.Error(e)
        }
    }
}
