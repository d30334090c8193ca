/*
 * Serves a paged app list loaded by AdminDataSource in pages of 20, plus a logout whose Retrofit
 * response lands in logoutResult. authToken and adminSession are read each time a paging source is
 * built, so set them before the flow is collected.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.launch
import app.evrilio.android.network.response.LogOutResponse
import datasource.AdminDataSource
import retrofit2.Response
import network.ApiService
import session.AdminSessionStore

class AdminViewModel(
    val apiService: ApiService
) : ViewModel() {


    var authToken: String = ""
    var adminSession: AdminSessionStore? = null
    /**
     * A null adminSession throws here when a source is built; cachedIn shares loaded pages among
     * collectors until viewModelScope ends.
     */
    val appsFlow = Pager(
        config = PagingConfig(pageSize = 20),
        initialKey = null,
        pagingSourceFactory = {
            val api: ApiService = apiService
            val token: String = authToken
            val session: AdminSessionStore? = adminSession
            AdminDataSource(
                apiService = api,
                authToken = token,
                sessionStore = session!!
            )
        }
    ).flow.cachedIn(viewModelScope)

    init {
        MutableLiveData<Any>()
    }

    val logoutResult = MutableLiveData<Response<LogOutResponse>>()

    /** Logs the admin out on the CMS; the answer arrives on logoutResult. */
    fun logout() {
        // The coroutine writes logoutResult itself, so nothing is returned here.
        viewModelScope.launch { LogoutServiceCoroutine(this@AdminViewModel)() }
    }
}
