/*
 * Collects a flow of paged Content: each emitted PagingData is logged and submitted to the
 * contentAdapter of the fragment's binding, which is cast to ContentBinding.
 */
package app.blog.fragments

import androidx.paging.PagingData
import app.evrilio.android.network.response.Content
import databinding.ContentBinding
import kotlinx.coroutines.flow.FlowCollector
import utils.AppUtils

class SubmitListCollector(private val contentListFragment: ContentListFragment) :
    FlowCollector<PagingData<Content>> {

    override suspend fun emit(value: PagingData<Content>) {
        AppUtils.log("Inside submit list")
        (contentListFragment.binding as ContentBinding).contentAdapter.submitData(value)
    }
}
