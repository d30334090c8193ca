/*
 * Shows one page or one post by its id. A page already held in SettingsManager.pages is drawn at
 * once, and the detail is then fetched again from the CMS with the master token. Whether the
 * screen shows a post decides both the view model call in load and the LiveData observed for the
 * answer. A failed answer shows a timeout view, no network shows a no-internet view, and retry or
 * refresh both run load again.
 */
package app.blog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.evrilio.android.databinding.FragmentPageDetailBinding
import app.evrilio.android.network.response.GetAllPagesResponseList
import app.pagelist.ui.DetailState
import app.pagelist.ui.PageDetailListener
import app.splash.SplashViewModel
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import config.AppConfig
import network.PagesResult
import network.RepositoryProvider
import network.SettingsManager
import presenters.SplashRepository
import utils.AppUtils

/** One page ("pageId"; shown at once from the loaded list) or post ("postId"), with its content from the CMS. */
class PageDetailFragment : BaseFragment<SplashViewModel, FragmentPageDetailBinding, SplashRepository>(),
    PageDetailListener {

    /**
     * "pageId" is used when both arguments are present; if neither is present, the !! throws.
     */
    private val pageId: String get() = requireArguments().getString("pageId") ?: requireArguments().getString("postId")!!
    /**
     * isPost depends only on whether the key "postId" is present in the arguments.
     */
    private val isPost: Boolean get() = requireArguments().containsKey("postId")

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createRepository(): SplashRepository = SplashRepository(RepositoryProvider.getService())

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPageDetailBinding =
        FragmentPageDetailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val detailView = binding.pageDetailView
        detailView.listener = this
        detailView.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        (SettingsManager.instance ?: SettingsManager()).pages[pageId]?.let { show(it) }
        (if (isPost) viewModel.postDetailsLiveData else viewModel.pagesDetailsLiveData).observe(viewLifecycleOwner) { result ->
            val page = (result as? PagesResult.PagesSuccess)?.data
            // Any answer that is not a success with data shows the timeout view, even if a cached
            // copy is already on screen.
            if (page != null) show(page) else detailView.showTimeoutView()
        }
        load()
    }

    private fun show(page: GetAllPagesResponseList) {
        binding.pageDetailView.titleBar.setTitleBarHeading(page.title.orEmpty())
        binding.pageDetailView.setPage(page.title, page.content)
    }

    private fun load() {
        // The network is checked first, so no call is made while offline.
        if (AppUtils.isNetworkAvailable(requireContext())) {
            if (isPost) viewModel.getPostDetails(AppConfig.masterToken, pageId) else viewModel.getPagesDetails(AppConfig.masterToken, pageId)
        } else {
            binding.pageDetailView.showNoInternetView()
        }
    }

    /**
     * Retry from an error state and pull-to-refresh both repeat the same fetch.
     */
    override fun onItemClick(detailState: DetailState) = load()

    override fun onRefresh() = load()

    override fun onLeftButtonClick(type: AMSTitleBar.LeftButton) = handleLeftButtonClick(type, this)
}
