package listeners

import app.evrilio.android.network.models.ValueListFilter
import app.evrilio.android.network.response.GetAllPagesResponseList

/** What a list screen hears from its paging source and view model; each screen overrides what it uses. */
interface TitleListener {
    /** The first page could not be loaded. */
    fun onLoadError() {}
    fun showProgress() {}
    /**
     * filter may be null, and so may the response passed to onPagesLoaded.
     */
    fun onFilterApplied(filter: ValueListFilter?) {}
    fun onPostsRefreshed() {}
    fun onPagesLoaded(response: GetAllPagesResponseList?) {}
}
