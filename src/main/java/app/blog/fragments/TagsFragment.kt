/*
 * Shows a list of tags whose look comes from the stored tags settings, and opens a post list
 * filtered by a tag when that tag is tapped. onViewCreated reads the master token, and only when
 * one is stored does it set up the title bar, copy arguments into queryMap, call applySettings and
 * observe the two tag LiveData streams. applySettings turns the settings into layoutState, then
 * either hands a paging flow to a Compose view or asks the view model for a search request.
 * Results that reach the observers go through getPageResponseList, become PageNode items and are
 * pushed into the tags view together with layoutState.
 */
package app.blog.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.compose.collectAsLazyPagingItems
import base.BaseFragment
import theme.AppColors
import app.evrilio.android.databinding.FragmentPostTagsComposeBinding
import theme.ColorStop
import app.tags.compose.CategoryListener
import api.CmsApiService
import network.PagesResult
import network.RepositoryProvider
import network.SettingsManager
import app.evrilio.android.network.models.ValueListFilter
import app.evrilio.android.network.response.GetAllPagesResponseList
import app.evrilio.android.network.response.Tags
import app.pagelist.ui.PageNode
import presenters.SplashRepository
import app.splash.SplashViewModel
import app.evrilio.android.ui.activities.HomeActivity
import utils.AppUtils
import utils.ColorConverter
import app.tags.compose.CategoryValue
import listeners.TitleListener
import listeners.TitleBarListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PostTagsComposeFragment :
    BaseFragment<SplashViewModel, FragmentPostTagsComposeBinding, SplashRepository>(),
    TitleListener,
    CategoryListener,
    TitleBarListener {
    /**
     * Read from CMS_SHARED_PREFERENCES with "0" as the default for a missing value. Only a
     * non-empty value other than "0" counts as a token.
     */
    lateinit var masterToken: String
    /**
     * Set from the fromSearch argument. When it is true, the title bar shows no right button even
     * if the settings enable search.
     */
    private var fromSearch: Boolean = false
    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java
    override fun onSearchCleared() {
    }

    /**
     * Reloads the tags along the same path as a first load.
     */
    override fun onDismiss() {
        AppUtils.log("On Time out clicked")
        applySettings(false)
    }

    /** The first page of tags could not be loaded. */
    override fun onLoadError() {
        // Posting defers the call to the view's message queue. When the view is already gone, view
        // is null and nothing runs.
        view?.post { binding.custAllTagsView.showErrorView(AppColors.error(), true) }
    }

    override fun showProgress() {
    }

    override fun onArrowClick(positionItem: PageNode) {

    }

    override fun onSearchTextChanged(textValue: String) {
    }

    override fun onFilterApplied(filter: ValueListFilter?) {
    }

    override fun onPostsRefreshed() {

    }

    override fun onPagesLoaded(response: GetAllPagesResponseList?) {
    }

    override fun onRefresh() {
        // The refresh flag is only logged inside applySettings, so a refresh runs the same loading
        // path as onDismiss.
        applySettings(true)
    }

    override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) {
        handleLeftButtonClick(button, this)
    }

    /**
     * Only the search button is handled. It opens SearchFragment with flags saying it came from
     * search and from tags.
     */
    override fun onTitleBarButtonClick(button: AMSTitleBar.RightButton) {
        if (button == AMSTitleBar.RightButton.SEARCH) {
            val fragment: Fragment = SearchFragment()
            val args = Bundle()
            args.putBoolean("fromSearch", true)
            args.putBoolean("fromTags", true)
            fragment.arguments = args
            navigateTo(fragment)
        }
    }

    /**
     * summary holds the tag id that getPageResponseList stored, so the post list receives a
     * one-element id list under tagId and the tag name as its title. A node without a summary
     * throws at the !! below.
     */
    override fun onTagClick(positionItem: PageNode) {
        val tagId: String? = positionItem.summary
        val tagsIds: ArrayList<String> = ArrayList()
        tagsIds.add(tagId!!)
        val fragment: Fragment = PostBlogListFragment()
        val args = Bundle()
        args.putStringArrayList("tagId", tagsIds)
        args.putString("postTitle", positionItem.title)
        fragment.arguments = args
        navigateTo(fragment)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentPostTagsComposeBinding =
        FragmentPostTagsComposeBinding.inflate(inflater, container, false)

    /**
     * Each call builds a new SplashRepository over the service returned by RepositoryProvider.
     */
    override fun createRepository(): SplashRepository {
        val api = RepositoryProvider.getService()
        return SplashRepository(api)
    }

    /**
     * Registers this fragment as the view model's listener, turns the stored tags settings into
     * layoutState, then starts loading. Layout 0 loads through the Compose paging flow, and any
     * other layout loads through getAllTagsSearch with queryMap.
     */
    private fun applySettings(isRefresh: Boolean) {
        AppUtils.log("- $isRefresh")
        viewModel.setListener(this)
        // Creates the shared SettingsManager when none exists yet.
        if (SettingsManager.instance == null) {
            SettingsManager.instance = SettingsManager()
        }
        val manager = SettingsManager.instance ?: SettingsManager()
        val settings = manager.loadSettings(requireContext())
        // With no settings at all, layoutState keeps whatever uiType and colours it already had.
        if (settings != null) {
            if (settings.tagsSettings != null) {
                val tagsSettings = settings.tagsSettings
                val imgLayout = tagsSettings?.layout

                // Example: "layout-2" gives uiType 1, while "layout-1", null or any other string
                // gives 0.
                if (imgLayout == "layout-1") {
                    layoutState.uiType = 0
                } else if (imgLayout == "layout-2") {
                    layoutState.uiType = 1
                } else {
                    layoutState.uiType = 0
                }
                val backColor = tagsSettings?.backgroundColorObject
                layoutState.backgroundColor = ColorConverter.gradientOf(backColor?.getApp_data())
                val textColor = tagsSettings?.textColorObject
                val textColorGradient = ColorConverter.parseGradient(textColor?.getApp_data())
                // The text uses only the first stop of the parsed gradient. A missing gradient or
                // a missing stop list falls back to a default ColorStop.
                layoutState.textColor = textColorGradient?.colorStops?.get(0) ?: ColorStop()
                val textBgColor = tagsSettings?.textBgColorObject
                layoutState.imageOverlayColor = ColorConverter.gradientOf(textBgColor?.getApp_data())
            } else {
                // Without tags settings the view uses uiType 2 with "#000000" text, and the
                // background and overlay colours are left as they were.
                layoutState.uiType = 2
                val defaultColor = ColorConverter.solidGradient("#000000", "1")
                layoutState.textColor = defaultColor.colorStops?.get(0) ?: ColorStop()
            }
        }
        // Layout 0 shows a paged Compose list; other layouts load the tags through the view model.
        if (layoutState.uiType == 0) {
            // searchParams and context are set on the view model before setContent starts
            // collecting tagsPagingFlow.
            viewModel.searchParams = queryMap
            viewModel.context = this.requireContext()
            binding.custView.setContent {
                // collectAsLazyPagingItems collects the flow inside composition and recomposes
                // this block as pages arrive, each time handing the current items and layoutState
                // to the tags view.
                val pagingItems = viewModel.tagsPagingFlow.collectAsLazyPagingItems()
                binding.custAllTagsView.setPagingItems(pagingItems, layoutState)
            }
        } else {
            // Without a network the error view shows at once and no request is made.
            if (AppUtils.isNetworkAvailable(requireContext())) {

                // Rereading the token picks up any value stored since onViewCreated. The loader
                // appears only when a request is actually sent.
                masterToken =
                    ("" + requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE,
                    ).getString(
                        "masterToken",
                        "0",
                    ));
                if (masterToken.length > 0 && masterToken != "0") {
                    binding.custAllTagsView.showLoader(true)
                    viewModel.getAllTagsSearch(masterToken, queryMap)
                }
                viewModel.searchParams = queryMap
            } else {
                binding.custAllTagsView.showErrorView(AppColors.noInternet(), true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefixing with an empty string turns the nullable getString result into a non-null
        // String for the lateinit field.
        masterToken =
            ("" + requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE,
            ).getString(
                "masterToken",
                "0",
            ));
        // Without a usable token nothing below runs: no title bar setup, no listener registration,
        // no loading and no observers.
        if (masterToken.length > 0 && masterToken != "0") {
            binding.titleBarPage.setTitleBarHeading("Tags")
            binding.titleBarPage.setTitleBarListener(this)
            try {
                val settingsArguments = getArguments()
                try {
                    // The heading defaults to "Tags" and is replaced by the postTitle argument
                    // when one is given.
                    binding.titleBarPage.setTitleBarHeading("Tags")
                    if (settingsArguments != null && settingsArguments.containsKey("postTitle")) {
                        val postTitle = settingsArguments.getString("postTitle")
                        if (postTitle != null) {
                            binding.titleBarPage.setTitleBarHeading(postTitle)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only a fromBottom argument changes the left button: MENU if the activity has its
                // menu enabled, otherwise NONE. A host activity that is not HomeActivity throws
                // into the outer catch, which skips the settings and argument reading below.
                if (settingsArguments != null && settingsArguments.containsKey("fromBottom") && settingsArguments.getBoolean(
                        "fromBottom",
                    )
                ) {
                    binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButton.MENU)
                    if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                        binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButton.MENU)
                    } else {
                        binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButton.NONE)
                    }
                }
                if (SettingsManager.instance == null) {
                    SettingsManager.instance = SettingsManager()
                }
                val manager = SettingsManager.instance ?: SettingsManager()
                val settings = manager.loadSettings(requireContext())
                if (settings != null) {
                    // The search button shows only when showSearchInHeader equals 1. With no tags
                    // settings, the right button is not touched here.
                    if (settings.tagsSettings != null) {
                        if (settings.tagsSettings?.showSearchInHeader != null) {
                            if (settings.tagsSettings?.showSearchInHeader == 1) {
                                binding.titleBarPage.setRightButton(AMSTitleBar.RightButton.SEARCH)
                            } else {
                                binding.titleBarPage.setRightButton(AMSTitleBar.RightButton.NONE)
                            }
                        } else {
                            binding.titleBarPage.setRightButton(AMSTitleBar.RightButton.NONE)
                        }
                    }
                    try {
                        // These arguments are read only when settings loaded. Otherwise fromSearch
                        // stays false and queryMap gets no search term.
                        if (settingsArguments != null && settingsArguments.containsKey("fromSearch")) {
                            fromSearch = settingsArguments.getBoolean("fromSearch")
                        }
                        if (settingsArguments != null && settingsArguments.containsKey("searchValue")) {
                            val searchValue = settingsArguments.getString("searchValue")
                            // Filling queryMap before applySettings runs below means the first
                            // tags request carries the search term.
                            queryMap["search"] = "" + searchValue
                        }
                        if (fromSearch) {
                            binding.titleBarPage.setRightButton(AMSTitleBar.RightButton.NONE)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.custAllTagsView.setListener(this)
            applySettings(false)
            // Both observers are tied to the view lifecycle, so they stop when the view is
            // destroyed and are registered again whenever onViewCreated runs again.
            viewModel.tagsSearchLiveData.observe(
                getViewLifecycleOwner(),
                object : Observer<PagesResult<List<Tags?>?>> {
                    override fun onChanged(result: PagesResult<List<Tags?>?>) {
                        if (result is PagesResult.PagesSuccess) {
                            // The result list is serialized to JSON and parsed back in
                            // getPageResponseList, which turns each Tags into a PageNode.
                            val pagesValue = Gson().toJson(result.data)
                            getPageResponseList(pagesValue)
                            binding.custAllTagsView.stopRefresh("From Main")
                        } else if (result is PagesResult.PagesError) {
                            binding.custAllTagsView.showErrorView(AppColors.error(), true)
                        } else {
                            binding.custAllTagsView.showErrorView(AppColors.error(), true)
                        }
                    }
                },
            )
            // Handled the same way as the search stream; stopRefresh still runs inside
            // getPageResponseList.
            viewModel.tagsLiveData.observe(
                getViewLifecycleOwner(),
                object : Observer<PagesResult<List<Tags?>>> {
                    override fun onChanged(result: PagesResult<List<Tags?>>) {
                        if (result is PagesResult.PagesSuccess) {
                            val pagesValue = Gson().toJson(result.data)
                            getPageResponseList(pagesValue)
                        } else if (result is PagesResult.PagesError) {
                            binding.custAllTagsView.showErrorView(AppColors.error(), true)
                        } else {
                            binding.custAllTagsView.showErrorView(AppColors.error(), true)
                        }
                    }
                },
            )
        }
    }

    /**
     * Rebuilds tagsById, tagItems and itemsById from scratch on each call, so a new result
     * replaces the shown list rather than adding to it. Each node takes the tag name as its title
     * and the tag id as its summary, which onTagClick later reads back.
     */
    private fun getPageResponseList(pagesValue: String) {
        try {
            val gson = Gson()
            val collectionType: Type = object : TypeToken<Collection<Tags?>?>() {
            }.type
            val tagsList: List<Tags> = gson.fromJson(pagesValue, collectionType)
            tagsById = HashMap()
            tagItems = ArrayList()
            itemsById = HashMap()
            // A tag without an id throws at the !! and lands in the outer catch, so the view is
            // not updated for that result.
            for (i in tagsList.indices) {
                val tags: Tags = tagsList[i]
                tagsById.put(tags.getId()!!, tags)
                val item = PageNode()
                item.title = tags.getName()
                item.summary = tags.getId()
                tagItems.add(item)
                try {
                    itemsById.put(tags.getId()!!, item)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            binding.custAllTagsView.setTagsList(tagItems, layoutState)
            binding.custAllTagsView.stopRefresh("From Main")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Search parameters shared by onViewCreated, which fills them from the arguments, and
     * applySettings, which sends them with each load.
     */
    private val queryMap: HashMap<String, String> = HashMap()
    private var tagsById: HashMap<String, Tags> = HashMap()
    private var tagItems: ArrayList<PageNode> = ArrayList()
    private var itemsById: HashMap<String, PageNode> = HashMap()
    /**
     * Holds the chosen uiType and colours. applySettings writes it, and every list handed to the
     * tags view carries it.
     */
    private val layoutState: CategoryValue = CategoryValue(0)
}
