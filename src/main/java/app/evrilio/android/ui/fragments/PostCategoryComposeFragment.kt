/*
 * Shows post categories in a category view whose content is drawn with Compose, in one of three
 * modes chosen from the fragment arguments. With "fromCategory", it shows the child list handed
 * over in APIData.subCategoryList. With "fromSearch", it filters the cached categories by title.
 * Otherwise it fetches categories through SplashViewModel with the master token from shared
 * preferences, then observes categoriesLiveData. A successful response is indexed by level in
 * indexCategory, linked into parent/child trees by nestChildPages, cached, and its root level is
 * sorted by title and shown. Both showPages and fetchPages first rebuild layoutState from the
 * saved settings through loadLayoutSettings; tapping an item opens a PostListFragment or a new
 * instance of this fragment.
 */
package app.evrilio.android.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.evrilio.android.R
import app.evrilio.android.network.APIData
import network.PagesResult
import network.RepositoryProvider
import app.evrilio.android.network.response.Categories
import app.evrilio.android.ui.activities.HomeActivity
import base.BaseFragment
import base.BasePresenter
import theme.ColorStop
import com.appmysite.baselibrary.custompages.AMSPageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.CategoryPageBinding
import kotlinx.coroutines.launch
import listeners.TitleBarListener
import presenters.SplashRepository
import shapes.ShapeFactory
import app.tags.compose.CategoryEmptyContent
import tags.CategoryListContent
import app.tags.compose.CategoryListener
import app.tags.compose.CategoryValue
import theme.AppColors
import theme.StyleUtils
import utils.AppUtils
import utils.ColorConverter
import app.splash.SplashViewModel
import java.util.Locale

/**
 * Acts as the listener for both the category view and the title bar, so taps, refreshes and title
 * bar buttons all come back to this fragment.
 */
class PostCategoryComposeFragment : BaseFragment<SplashViewModel, CategoryPageBinding, SplashRepository>(),
    CategoryListener, TitleBarListener {
    /**
     * Read from shared preferences with "0" as the default; an empty value or "0" means no fetch
     * is started.
     */
    var masterToken = ""
    /**
     * Set only in subcategory mode, from the list the previous screen put in APIData.
     */
    var pageList: List<AMSPageListValue>? = null
    var fromSearch = false
    var fromCategory = false
    /**
     * False on subcategory screens; loadLayoutSettings copies it into layoutState.showRefresh.
     */
    var showAll = true
    /**
     * Keyed by category id and recreated on every successful response.
     */
    var categoriesById = HashMap<String, Categories>()
    /**
     * Despite its name, holds the page built for every category at every level, and this whole
     * list is what gets cached, so search later filters across all levels.
     */
    var topLevelPages = ArrayList<AMSPageListValue>()
    /**
     * Root-level pages only, sorted by title, which is the list passed to showPages after a fetch.
     */
    var sortedPages = ArrayList<AMSPageListValue>()
    /**
     * Maps level to (category id to page); the pages are the same objects held in topLevelPages,
     * so children attached here also appear in the cached list.
     */
    var pagesByLevel = HashMap<Int, HashMap<String, AMSPageListValue>>()
    var searchValue: String? = ""
    /**
     * Replaced with a fresh CategoryValue on each loadLayoutSettings call, and read by showPages
     * and by onTagClick.
     */
    var layoutState = CategoryValue()
    /**
     * The inflated root must be a RelativeLayout, or the cast below throws a ClassCastException.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CategoryPageBinding {
        val view =
            inflater.inflate(R.layout.fragment_post_category_compose, container, false)

        val categoryView =
            view.findViewById<AMSCategoryComposeView>(R.id.custAllPagesView)
        val titleBar = view.findViewById<AMSTitleBar>(R.id.title_bar_page)
        // If both views are missing, the error names the category view's id, because that check
        // comes first.
        if (categoryView == null || titleBar == null) {
            val missingId = if (categoryView == null)
                R.id.custAllPagesView else R.id.title_bar_page
            throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(missingId)
            )
        }

        return CategoryPageBinding((view as RelativeLayout), categoryView, titleBar)
    }

    override fun createRepository(): SplashRepository {
        val service = RepositoryProvider.getService()
        val repository = SplashRepository(service)
        return repository
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    /**
     * The blocks run in a fixed order: title, subcategory mode, search button from settings, then
     * search arguments, which can override the search button, and finally the fetch path.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        val cView: AMSCategoryComposeView = (binding as CategoryPageBinding).categoryView
        cView.setPageListener(this)
        APIData.getInstance().loadSettings(requireContext())

        /**
         * Customise the title bar
         */
        try {
            val titleBar = (binding as CategoryPageBinding).titleBar
            // The default heading is replaced below when a "postTitle" argument is present.
            titleBar.setTitleBarHeading("Category")
            titleBar.setTitleBarListener(this)
            if (bundle != null && bundle.containsKey("postTitle")) {
                val postTitle = bundle.getString("postTitle")
                if (postTitle != null) {
                    titleBar.setTitleBarHeading(postTitle)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        /**
         * Show pages when categories is selected
         */
        try {
            // subCategoryList!! throws when nothing was handed over, and a null categoryTitle
            // throws after the pages are already shown; the catch below swallows both cases.
            if (bundle != null && bundle.containsKey("fromCategory")) {
                fromCategory = bundle.getBoolean("fromCategory")
                val categoryTitle = bundle.getString("categoryTitle")
                if (fromCategory) {
                    showAll = false
                    pageList = APIData.getInstance().subCategoryList!!
                    showPages(pageList as MutableList<AMSPageListValue>)
                    (binding as CategoryPageBinding).titleBar.setTitleBarHeading(categoryTitle!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        /**
         * Customise the title bar based on the settings
         */
        val settingsData =
            APIData.getInstance().loadSettings(requireContext())
        // When either the settings or categorySettings is null, the right button is left as the
        // title bar already had it.
        if (settingsData != null) {
            if (settingsData.categorySettings != null) {
                if (settingsData.categorySettings?.showSearchInHeader != null) {
                    if (settingsData.categorySettings?.showSearchInHeader == 1) {
                        (binding as CategoryPageBinding).titleBar.setRightButton(AMSTitleBar.RightButton.SEARCH)
                    } else {
                        (binding as CategoryPageBinding).titleBar.setRightButton(AMSTitleBar.RightButton.NONE)
                    }
                } else {
                    (binding as CategoryPageBinding).titleBar.setRightButton(AMSTitleBar.RightButton.NONE)
                }
            }
        }

        /**
         * Read the search arguments, with or without cached settings
         */
        try {
            if (bundle != null && bundle.containsKey("fromSearch")) {
                fromSearch = bundle.getBoolean("fromSearch")
            }
            if (bundle != null && bundle.containsKey("searchValue")) {
                searchValue = bundle.getString("searchValue")
            }
            // This runs after the settings block, so on a search screen the search button is
            // hidden even when the settings enable it.
            if (fromSearch) {
                (binding as CategoryPageBinding).titleBar.setRightButton(AMSTitleBar.RightButton.NONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Compares titles as case-insensitive substrings: with "new", both "Newsroom" and "Latest
        // News" match. A null title compares as empty text, and a missing cache leads to the empty
        // view.
        if (fromSearch) {
            // Load the cached categories
            val loadedPages = APIData.getInstance().getCategoriesData(requireContext())
            // This local copy shadows the mutable field so that the compiler can smart-cast it to
            // non-null inside the lambda.
            val searchValue = searchValue
            if (searchValue != null) {
                val filteredPages = loadedPages?.filter {
                    (it.title ?: "").lowercase(Locale.ROOT).contains(
                        searchValue.lowercase(Locale.ROOT)
                    )
                }
                AppUtils.log("Inside ---- ${filteredPages?.size}")
                if (filteredPages != null && filteredPages.isNotEmpty()) {
                    showPages(filteredPages as MutableList<AMSPageListValue>)
                } else {
                    (binding as CategoryPageBinding).categoryView.showEmptyView()
                }
            }

        } else {
            // Subcategory mode skips both the fetch and the observer, because its pages were
            // already shown above.
            if (!fromCategory) {
                /**
                 * Fetch pages
                 */
                masterToken = requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).getString("masterToken", "0").toString()
                // "0" is the default returned when no token has been stored.
                if (masterToken.isNotEmpty() && masterToken != "0") {
                    fetchPages(masterToken)
                }

                /**
                 * Set titlebar bottom navigation menu
                 */
                try {
                    // bundle!! throws when the fragment has no arguments; the catch leaves the
                    // left button unchanged. MENU is set first, then kept or replaced according to
                    // HomeActivity.isMenuEnabled.
                    if (bundle!!.getBoolean("fromBottom")) {
                        (binding as CategoryPageBinding).titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                            (binding as CategoryPageBinding).titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else {
                            (binding as CategoryPageBinding).titleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                /**
                 * Observe for the response of fetch pages
                 */
                val viewModel = viewModel as SplashViewModel

                // The observer is bound to viewLifecycleOwner, so it stops when the view is
                // destroyed; it is registered only in this fetch mode, which is the only mode that
                // calls fetchPages.
                viewModel.categoriesLiveData.observe(viewLifecycleOwner) { result ->
                    if (result is PagesResult.PagesSuccess) {
                        // Convert Object → JSON → Data class
                        val gson = Gson()
                        // Serialising result.data to JSON and parsing it back turns whatever type
                        // the response holds into a list of Categories.
                        val json = gson.toJson(result.data)
                        try {
                            val type = object : TypeToken<Collection<Categories?>?>() {}.type
                            val list: List<Categories> = gson.fromJson(json, type)
                            AppUtils.log(list.size.toString() + "e")

                            // The collections are rebuilt on each response, so a refresh does not
                            // add duplicates to earlier results.
                            categoriesById = HashMap<String, Categories>()
                            topLevelPages = ArrayList<AMSPageListValue>()
                            sortedPages = ArrayList<AMSPageListValue>()
                            pagesByLevel = HashMap<Int, HashMap<String, AMSPageListValue>>()

                            for (page in list) {
                                // A null id throws here and aborts the whole list into the catch,
                                // so nothing is shown; the loader is still hidden below.
                                categoriesById[page.id!!] = page
                                indexCategory(page, 0)
                            }
                            // Build the nested tree from the flat list
                            nestChildPages()
                            // The cache is saved before sorting, and it holds all levels with
                            // their nested children, which the search mode later reads.
                            APIData.getInstance().saveCategoriesData(requireContext(), topLevelPages)

                            // Only level-0 pages are shown; deeper levels are reached through
                            // their parents' children.
                            val rootLevelPages = pagesByLevel[rootLevel]
                            if (rootLevelPages != null) {
                                for (page in rootLevelPages.entries) {
                                    sortedPages.add(page.value)
                                }
                            }

                            // Sort root pages
                            sortedPages.sortBy { it.title }
                            showPages(sortedPages)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (result is PagesResult.PagesError) {
                        // The empty view is shown on every error, whatever the value of showError.
                        if (result.showError) {
                            (binding as CategoryPageBinding).categoryView.showEmptyView()
                        } else {
                            requireActivity()
                            AppUtils.log("Error - ${"Please try again later!"}")
                        }
                        (binding as CategoryPageBinding).categoryView.showEmptyView()
                    } else {
                        requireActivity()
                        AppUtils.log("Error - ${"Please try again later!"}")
                        (binding as CategoryPageBinding).categoryView.showEmptyView()
                    }
                    (binding as CategoryPageBinding).categoryView.hideLoader()
                }
            }

        }

    }

    /**
     * The response does not come back here; it arrives through categoriesLiveData, which the
     * observer in onViewCreated handles.
     */
    fun fetchPages(token: String) {
        // Load layout settings
        loadLayoutSettings()
        (binding as CategoryPageBinding).categoryView.loadCategories(layoutState)


        val context = requireContext()
        // Without a network, the fetch is not started, and the view shows the no-network state
        // with the loader hidden.
        if (AppUtils.isNetworkAvailable(context)) {
            val viewModel = viewModel as SplashViewModel
            viewModel.viewModelScope.launch {
                viewModel.getAllCategories(token)
            }
        } else {

            (binding as CategoryPageBinding).categoryView.showNoNetwork()
            (binding as CategoryPageBinding).categoryView.hideLoader()
        }
    }

    /**
     * The layout settings are reloaded on each call, so every list shown uses the current saved
     * settings.
     */
    fun showPages(pages: MutableList<AMSPageListValue>) {
        // Load layout settings
        loadLayoutSettings()
        val view = (binding as CategoryPageBinding).categoryView
        val tUi = layoutState
        // Both colours combine a default pair from AppColors with the gradient from the settings,
        // which may be null when the settings do not set one.
        val backgroundColor = AppColors.gradientColors(
            AppColors.backgroundPrimary,
            AppColors.backgroundSecondary,
            tUi.backgroundColor
        )
        val coverOverlay = AppColors.gradientColors(
            AppColors.overlayPrimary,
            AppColors.overlaySecondary,
            tUi.imageOverlayColor
        )

        view.pages = pages
        view.categoryValue = tUi
        view.showImage = tUi.isTextInSide
        view.backgroundBrush = StyleUtils.toBrush(backgroundColor)
        view.overlayBrush = StyleUtils.toBrush(coverOverlay)

        view.tileBrush = StyleUtils.toBrush(
            AppColors.gradientColors(AppColors.tilePrimary, AppColors.baseColor, tUi.tileBackColor)
        )
        view.textColor = AppColors.solidColor(AppColors.baseColor, AppColors.textSecondary, tUi.textColor)
        view.isImageEnabled = tUi.showImage


        // Maps the ratio text to width over height, so "4:3" gives about 1.33; any other value,
        // including null, gives a square 1.
        view.aspectRatio = when (tUi.imageRatio) {
            "16:9" -> 16f / 9f
            "9:16" -> 9f / 16f
            "4:3" -> 4f / 3f
            "3:4" -> 3f / 4f
            else -> 1f
        }


        /**
         * Store the image shape value
         */
        view.cornerShape = tUi.imageShape?.let { shapeValue ->
            when (shapeValue) {
                "sharp_corner" -> RectangleShape
                "square" -> RectangleShape
                "circle" -> ShapeFactory.CircleShape(view.aspectRatio)
                else -> RoundedCornerShape(20)
            }
        } ?: RoundedCornerShape(20)

        // The loader is hidden here only for an empty list; the observer's hideLoader covers the
        // fetch path.
        if (pages.size > 0) {
            view.composeView?.setContent {
                CategoryListContent(view, tUi, pages)
            }
        } else {
            view.hideLoader()
            view.composeView?.setContent {
                CategoryEmptyContent(view)
            }
        }

        (binding as CategoryPageBinding).categoryView.setPageListener(this)

    }

    /**
     * Recurses by raising targetLevel until it equals category.level, so a category at level 3
     * makes three extra calls before it is stored. A category with a null level, a negative one or
     * one below the starting level is left out.
     */
    fun indexCategory(category: Categories, targetLevel: Int) {
        try {
            // A page object is created on every recursive call, but it is kept only when the level
            // matches.
            val childPage = AMSPageListValue()
            if (category.level != null && category.level == targetLevel) {
                childPage.title = category.name
                // summary holds the category id and url holds the parent id; nestChildPages
                // matches parents on url, and onTagClick reads summary as the id.
                childPage.summary = category.id
                childPage.url = category.parent
                if (category.image != null) childPage.footer =
                    APIData.getInstance()
                        .resolveImage(category.image?.sourceFile)
                // Every category is added here at its own level, not only level 0.
                topLevelPages.add(childPage)

                var levelMap = HashMap<String, AMSPageListValue>()
                try {
                    // Gets the existing map for this level or starts a new one; if the id is null,
                    // the page is not stored in the map but stays in topLevelPages.
                    if (pagesByLevel.containsKey(targetLevel)) levelMap =
                        pagesByLevel[targetLevel]!!
                    levelMap[category.id!!] = childPage
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                pagesByLevel[targetLevel] = levelMap
            } else if (category.level != null && category.level > targetLevel) {
                indexCategory(category, targetLevel + 1)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Walks from the deepest level up to level 1 and attaches each page to the page one level up
     * whose id equals the child's parent id. With levels 0 to 2, level-2 pages join their level-1
     * parents first, and those parents then join level 0.
     */
    fun nestChildPages() {
        try {
            // Starts at the deepest level; a missing level (a gap) has nothing to attach, and its
            // children find no parents, while the other levels are still nested.
            var level = pagesByLevel.keys.maxOrNull() ?: rootLevel
            while (level > rootLevel) {
                val parentLevel = level - 1

                // With no map at this level, the loop has no entries to process, and the walk
                // moves on to the next level.
                val currentLevelMap = pagesByLevel[level].orEmpty()
                val parentLevelMap = pagesByLevel[parentLevel] ?: HashMap()

                for (entry in currentLevelMap.entries) {

                    val child = entry.value
                    val parentId = child.url

                    // A child whose parent id is not found at the level above is left unattached,
                    // though it still stays in topLevelPages.
                    if (parentLevelMap.containsKey(parentId)) {

                        val parent = parentLevelMap[parentId]

                        if (parent?.children != null) {
                            val children = parent.children!!
                            if (children.isNotEmpty()) {
                                // Builds a new list with the child added instead of changing the
                                // existing children list in place; the order of children follows
                                // HashMap iteration, not title order.
                                val modifiedData = ArrayList<AMSPageListValue>()
                                modifiedData.addAll(children)
                                modifiedData.add(child)
                                parent.children = modifiedData
                                parentLevelMap[parentId!!] = parent
                            }
                        } else {
                            parent!!.children = listOf(child)
                            parentLevelMap[parentId!!] = parent
                        }
                    }
                }
                level--
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts from the defaults of a fresh CategoryValue; when no settings are saved it returns
     * early, leaving showRefresh and every other field at those defaults.
     */
    fun loadLayoutSettings() {
        /**
         * Reset active state
         */
        layoutState = CategoryValue()

        // Load layout settings
        val settingsResponse = APIData.getInstance().loadSettings(requireContext())

        if (settingsResponse == null) return

        if (settingsResponse.categorySettings != null) {
            val categorySettings =
                settingsResponse.categorySettings
            layoutState.isInverted = false

            /**
             * Set the UI type and layout based on the layout setting
             */
            when (categorySettings?.layout) {
                "layout-1" -> {
                    layoutState.uiType = 0
                    layoutState.uiLayout = 1
                    layoutState.hasBackground = false
                }


                "layout-2" -> {
                    layoutState.uiType = 1
                    layoutState.uiLayout = 1
                }


                "layout-3" -> {
                    layoutState.uiType = 1
                    layoutState.uiLayout = 1
                    layoutState.isTextInSide = true
                }


                "layout-4" -> {
                    layoutState.uiType = 0
                    layoutState.uiLayout = 1
                    layoutState.hasBackground = true
                }


                "layout-5" -> {
                    layoutState.uiType = 0
                    layoutState.uiLayout = 1
                    layoutState.hasBackground = true
                    layoutState.isInverted = true
                }


                else -> {
                    layoutState.uiType = 0
                    layoutState.uiLayout = 1
                }
            }

            /**
             * Store the background colour
             */
            layoutState.backgroundColor = ColorConverter.gradientOf(
                categorySettings?.backgroundColorObject?.app_data
            )

            /**
             * Store fonts colour
             */
            val textColor =
                ColorConverter.parseGradient(
                    categorySettings?.textColorObject?.app_data
                )?.colorStops?.get(0)
                    ?: ColorStop()
            layoutState.textColor = textColor

            /**
             * Store image overlay colour
             */
            if (categorySettings?.imageOverlayColorObject?.app_data != null) {
                categorySettings.imageOverlayColorObject?.app_data
                layoutState.imageOverlayColor =
                    ColorConverter.gradientOf(
                        categorySettings.imageOverlayColorObject?.app_data
                    )
            }

            /**
             * Store the card colour
             */
            layoutState.tileBackColor = ColorConverter.gradientOf(
                categorySettings?.tileBackColorObject?.app_data
            )

            /**
             * Store image ratio as string
             */
            layoutState.imageRatio = categorySettings?.imageRatio

            /**
             * Store image shape value
             */
            layoutState.imageShape = categorySettings?.imageShape

            /**
             * Store column count
             */
            layoutState.colCount = categorySettings?.columnCount

            /**
             * Store show image value
             */
            layoutState.showImage =
                categorySettings?.showCategoryImage != null && categorySettings.showCategoryImage == 1

            /**
             * Store show refresh button value
             */
            layoutState.showRefresh = showAll
        } else {
            // With no category settings, the fragment falls back to the first layout type, no
            // background, no images and black text.
            layoutState.uiType = 0
            layoutState.uiLayout = 1
            layoutState.hasBackground = false
            layoutState.showImage = false
            layoutState.showRefresh = showAll
            val textColor =
                ColorConverter.solidGradient("#000000", "1").colorStops?.get(0) ?: ColorStop()
            layoutState.textColor = textColor
        }
    }

    override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) {
        handleLeftButtonClick(button, this)
    }

    /**
     * Reloads the category view with the current layout state; in subcategory mode no fetch
     * follows, since those pages came from the previous screen.
     */
    override fun onRefresh() {
        (binding as CategoryPageBinding).categoryView.loadCategories(layoutState)

        if (!fromCategory) {
            masterToken = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            ).getString("masterToken", "0").toString()
            if (masterToken.isNotEmpty() && masterToken != "0") {
                fetchPages(masterToken)
            }
        }

    }

    /**
     * Dismissing is handled the same way as a refresh.
     */
    override fun onDismiss() {
        onRefresh()
    }

    fun onPullRefresh() {

    }

    fun onPageRetry() {

    }

    /**
     * summary holds the category id set in indexCategory, and the !! throws if it is null. For
     * example, under layout-2 an item with children opens a subcategory screen, and one without
     * children opens the post list for its id.
     */
    override fun onTagClick(positionItem: AMSPageListValue) {
        val categories = positionItem.summary
        val list = ArrayList<String>()
        list.add(categories!!)
        if ((layoutState.uiType == 0 && layoutState.isInverted) || layoutState.uiType == 1) {
            if (positionItem.children == null || positionItem.children!!.isEmpty()) {
                openPostList(positionItem.title ?: "", list)
            } else {
                openSubcategory(positionItem)
            }
        } else {
            openPostList(positionItem.title ?: "", list)
        }
    }

    /**
     * Opens the children under any layout; openSubcategory does nothing when the item has no
     * children.
     */
    override fun onArrowClick(positionItem: AMSPageListValue) {
        AppUtils.log("Arrow click")
        openSubcategory(positionItem)
    }

    override fun onSearchTextChanged(textValue: String) {

    }

    /**
     * Only the search button leads anywhere; the search screen is opened with the "fromSearch" and
     * "fromPost" flags set.
     */
    override fun onTitleBarButtonClick(button: AMSTitleBar.RightButton) {
        if (button === AMSTitleBar.RightButton.SEARCH) {
            val fragment: Fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromSearch", true)
            bundle.putBoolean("fromPost", true)
            fragment.arguments = bundle
            navigateTo(fragment)
        }
    }

    /**
     * The category ids go under "categoryId" as a string list, and the title goes under
     * "postTitle".
     */
    fun openPostList(title: String, list: ArrayList<String>) {
        val fragment: Fragment = PostListFragment()
        val bundle = Bundle()
        bundle.putStringArrayList("categoryId", list)
        bundle.putString("postTitle", title)
        fragment.arguments = bundle
        navigateTo(fragment)
    }

    /**
     * The children travel through the APIData singleton, not the bundle, and the new instance
     * reads them in its "fromCategory" branch; the fragment built above is dropped on the early
     * return.
     */
    fun openSubcategory(positionItem: AMSPageListValue) {
        val bundle = Bundle()
        val fragment: Fragment = PostCategoryComposeFragment()
        if (positionItem.children == null || positionItem.children!!.isEmpty()) {
            return
        }
        // Hand the children over to the next screen
        APIData.getInstance().subCategoryList = positionItem.children!!
        bundle.putBoolean("fromCategory", true)
        bundle.putString("categoryTitle", positionItem.title)
        fragment.arguments = bundle
        navigateTo(fragment)
    }

    companion object {
        /**
         * Level 0 holds the categories shown first, and nestChildPages stops once it reaches this
         * level.
         */
        private const val rootLevel = 0
    }
}
