package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import config.AppConfig
import myapps.AmsItem
import network.ApiService
import retrofit2.HttpException
import session.AdminSessionStore
import java.io.IOException

/**
 * Pages the admin's apps that match the typed query (authToken carries it, as AdminViewModel hands it on), keyed by how
 * many come before; a refused admin token ends the session.
 */
class AdminDataSource(
    private val apiService: ApiService,
    private val authToken: String,
    private val sessionStore: AdminSessionStore
) : PagingSource<Int, AmsItem>() {

    /**
     * Null makes every refresh start again from skip 0.
     */
    override fun getRefreshKey(state: PagingState<Int, AmsItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AmsItem> {
        val skip = params.key ?: 0
        return try {
            val headers = mapOf("Authorization" to "${AppConfig.tokenType} ${AppConfig.accessToken}")
            val response = apiService.getApps(headers, authToken, skip, params.loadSize)
            // A 401 ends the session, yet the load still returns a page if a body came back.
            if (response.code() == 401) sessionStore.onLogoutSuccess()
            val apps = response.body()?.apps ?: return LoadResult.Error(HttpException(response))
            // There is no previous key, and a short page ends paging. E.g. skip 20 with loadSize
            // 20: 20 apps give next key 40, while 7 apps give none.
            LoadResult.Page(apps, null, if (apps.size < params.loadSize) null else skip + apps.size)
        } catch (e: IOException) {
            LoadResult.Error(e)
        }
    }
}
