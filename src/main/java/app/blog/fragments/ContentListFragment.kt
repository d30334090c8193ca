/*
 * Shows a paged list of posts, filtered by the arguments the screen is opened with. The category
 * ids, tag ids and optional search value are written into the view model's search params before
 * the fragment starts collecting its paging flow. Each PagingData from that flow goes to the card
 * adapter, and the adapter's load states drive the loader, the empty view and the status view. A
 * failed first load comes back through onLoadError, which picks an error view or a no-internet
 * view from the current network state.
 */
package app.blog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.custompost.ui.PostActions
import app.custompost.ui.PostListAdapter
import app.evrilio.android.network.response.Content
import app.splash.SplashViewModel
import base.BaseFragment
import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import databinding.ContentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.TitleBarListener
import listeners.TitleListener
import network.RepositoryProvider
import presenters.SplashRepository
import utils.AppUtils

/**
 * The posts of a category ("categoryId") or tag ("tagId"), titled "postTitle", as paged cards;
 * opened from the search screen, only those whose title holds "searchValue".
 */
class ContentListFragment : BaseFragment<SplashViewModel, ContentBinding, SplashRepository>(),
    TitleListener, TitleBarListener, PostActions {

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createRepository(): SplashRepository = SplashRepository(RepositoryProvider.getService())

    /**
     * The binding is built in code rather than inflated: the compose list view is its root, and
     * the same adapter is kept in it so onViewCreated can watch the adapter's load states.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ContentBinding {
        val listView = AMSPostListComposeView(inflater.context)
        // The card adapter takes any item; this screen only gives it posts.
        @Suppress("UNCHECKED_CAST")
        val adapter = PostListAdapter(inflater.context, this) { _, _, _ -> }
            as PagingDataAdapter<Content, RecyclerView.ViewHolder>
        listView.setAdapter(adapter)
        return ContentBinding(listView, adapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val listView = binding.root
        listView.titleBar.setTitleBarHeading(args.getString("postTitle").orEmpty())
        listView.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        listView.titleBar.setTitleBarListener(this)
        // Several ids become one comma-separated value, for example ["3", "7"] becomes "3,7". An
        // absent argument leaves the key unset rather than empty.
        args.getStringArrayList("categoryId")?.let { viewModel.searchParams["category"] = it.joinToString(",") }
        args.getStringArrayList("tagId")?.let { viewModel.searchParams["tag"] = it.joinToString(",") }
        args.getString("searchValue")?.let { viewModel.searchParams["search"] = it }
        viewModel.setListener(this)

        val adapter = binding.contentAdapter
        // The loader follows only the refresh state.
        adapter.addLoadStateListener { states ->
            listView.showLoader(states.refresh is LoadState.Loading)
            // The empty view needs both an idle refresh and an append that has reached the end of
            // pagination with no items. While refresh is loading or has failed, the status view is
            // left as it is.
            if (states.refresh is LoadState.NotLoading) {
                if (states.append.endOfPaginationReached && adapter.itemCount == 0) listView.showEmptyView()
                else listView.hideStatus()
            }
        }
        // Pull-to-refresh makes the adapter reload from the first page.
        listView.setOnRefresh { adapter.refresh() }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of the previous PagingData when a new one
            // arrives. The scope belongs to the view, so collection stops when the view is
            // destroyed.
            viewModel.postPagingFlow.collectLatest { SubmitListCollector(this@ContentListFragment).emit(it) }
        }
    }

    /** The first page could not be loaded. */
    override fun onLoadError() {
        // Runs on the view's message queue, and only if the fragment still has a view; the network
        // check reads the context when the posted block runs.
        view?.post {
            if (AppUtils.isNetworkAvailable(context)) binding.root.showErrorView() else binding.root.showNoInternetView()
        }
    }

    override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) = handleLeftButtonClick(button, this)
}
