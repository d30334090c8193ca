/*
 * Loads splash-time and content data for screens. Each fetch method launches in viewModelScope,
 * passes a call object built from the repository, its arguments and null to
 * BasePresenter.safeApiCall, and sets the matching LiveData to the result on the main thread. Two
 * paging flows build their sources lazily from the shared searchParams map and the TitleListener
 * given to setListener; the tags flow also needs the context field. Callers must set the listener,
 * and for tags the context, before a flow is first collected, because each source factory
 * dereferences them with !!.
 */
package app.splash

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.evrilio.android.network.response.Categories
import app.evrilio.android.network.response.GetAllPagesResponseList
import app.evrilio.android.network.response.InitApiResponse
import app.evrilio.android.network.response.MasterTokenResponse
import app.evrilio.android.network.response.Tags
import app.evrilio.android.network.response.settingsResponse.SettingsResponse
import app.evrilio.android.ui.adapters.PostPagingSource
import app.evrilio.android.ui.adapters.TagspagingSource
import network.PagesResult
import listeners.TitleListener
import kotlinx.coroutines.launch
import presenters.AllTagsSearchCall
import presenters.GetAllCategoriesContinuation
import presenters.GetAllPagesContinuation
import presenters.InitApiCall
import presenters.PagesCall
import presenters.PostCall
import presenters.SettingsCall
import presenters.SplashRepository
import presenters.TokensCall
import base.BasePresenter

class SplashViewModel (val repository: SplashRepository): ViewModel() {

    val tokenLiveData = MutableLiveData<PagesResult<MasterTokenResponse?>>()
    val settingsLiveData = MutableLiveData<PagesResult<SettingsResponse>>()
    val initApiLiveData = MutableLiveData<PagesResult<InitApiResponse>>()
    val postDetailsLiveData = MutableLiveData<PagesResult<GetAllPagesResponseList?>>()
    val allPagesLiveData = MutableLiveData<PagesResult<List<GetAllPagesResponseList>?>>()
    val pagesDetailsLiveData = MutableLiveData<PagesResult<GetAllPagesResponseList?>>()
    val categoriesLiveData = MutableLiveData<PagesResult<List<Categories?>>>()
    val tagsLiveData = MutableLiveData<PagesResult<List<Tags?>>>()
    val tagsSearchLiveData = MutableLiveData<PagesResult<List<Tags?>?>>()

    private var listener: TitleListener? = null
    // Assigned by the hosting screen; required by the tags paging source
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null

    fun getToken() {
        viewModelScope.launch {
            // Unlike the other fetches, no token argument is passed here.
            tokenLiveData.value = BasePresenter.safeApiCall(TokensCall(repository, null))
        }
    }

    fun setListener(listener: TitleListener) {
        this.listener = listener
    }


    fun getAllCategories(token: String){
        viewModelScope.launch {
            categoriesLiveData.value = BasePresenter.safeApiCall(GetAllCategoriesContinuation(repository, token, null))
        }
    }

    fun getSettings(masterToken: String) {
        viewModelScope.launch {
            settingsLiveData.value = BasePresenter.safeApiCall(SettingsCall(repository, masterToken, null))
        }
    }

    /**
     * The factories read this property each time they build a source, so reassigning it affects
     * only sources built afterwards.
     */
    var searchParams = HashMap<String,String>()

    /**
     * PagingConfig(2) sets the page size to 2; cachedIn keeps loaded pages in viewModelScope, so a
     * screen that collects again, for example after rotation, receives them without reloading.
     */
    val postPagingFlow = Pager(PagingConfig(2)) {
        PostPagingSource(repository,searchParams,listener!!)
    }.flow.cachedIn(viewModelScope)


    /**
     * Shares searchParams and the listener with the post flow, so both sources are built from the
     * same map.
     */
    val tagsPagingFlow = Pager(PagingConfig(2)) {
        TagspagingSource(repository,searchParams,listener!!,context!!)
    }.flow.cachedIn(viewModelScope)

    fun getAllPages(token: String) {
        viewModelScope.launch {
            allPagesLiveData.value = BasePresenter.safeApiCall(GetAllPagesContinuation(repository, token, null))
        }
    }

    /**
     * The searchParams parameter shadows the property, so this search uses only the passed map and
     * never the one the paging flows read.
     */
    fun getAllTagsSearch(token: String, searchParams: Map<String, String>) {
        viewModelScope.launch {
            tagsSearchLiveData.value = BasePresenter.safeApiCall(AllTagsSearchCall(repository, token, searchParams, null))
        }
    }

    fun getInitApi(token: String){
        viewModelScope.launch {
            initApiLiveData.value = BasePresenter.safeApiCall(InitApiCall(repository, token, null))
        }
    }

    fun getPostDetails(token: String, postId: String){
        viewModelScope.launch {
            // Each call launches separately, so when calls overlap, the one that finishes last
            // sets the value, not necessarily the one started last.
            postDetailsLiveData.value = BasePresenter.safeApiCall(PostCall(repository, token, postId, null))
        }
    }

    fun getPagesDetails(token: String, pageId: String){
        viewModelScope.launch {
            pagesDetailsLiveData.value = BasePresenter.safeApiCall(PagesCall(repository, token, pageId, null))
        }
    }

}
