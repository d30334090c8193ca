/*
 * Builds and shows a tree of published CMS pages and opens either a nested list or a detail screen
 * when an item is tapped. On a top-level screen, onViewCreated reads a token from shared
 * preferences and calls loadPages, and the view model delivers the result to the allPagesLiveData
 * observer. The observer caches the pages as JSON and passes them to loadPagesFromJson, which
 * files nodes by level through addPageAtLevel, links them through linkChildrenToParents and hands
 * the level-0 nodes to the compose view. A nested screen fetches nothing: it reads the child nodes
 * and the page map that the parent screen left in SettingsManager. pagesById, allItems, rootItems
 * and itemsByLevel are cleared before each build.
 */
package app.blog.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.evrilio.android.R
import app.evrilio.android.network.response.GetAllPagesResponseList
import app.evrilio.android.network.response.settingsResponse.SettingsResponse
import app.evrilio.android.ui.activities.HomeActivity
import base.BaseFragment
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import network.PagesResult
import network.RepositoryProvider
import network.SettingsManager
import databinding.PageListBinding
import java.lang.reflect.Type
import app.pagelist.ui.PageListController
import app.pagelist.ui.PageListState
import app.pagelist.ui.PageNode
import presenters.SplashRepository
import app.splash.SplashViewModel
import utils.AdManager
import utils.AppUtils

/**
 * Acts as the PageListController for the compose view, which calls back here for taps, arrows,
 * refresh and timeout once setPageListener(this) has run in onViewCreated.
 */
class PageListFragment : BaseFragment<SplashViewModel, PageListBinding, SplashRepository>(),
    PageListController {
    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout
    lateinit var adView: AdManager
    /**
     * Set only on a top-level screen, from shared preferences; onRefresh reloads only when it is
     * non-null, so on a nested screen refresh does nothing.
     */
    var masterToken: String? = null
    /**
     * Child nodes shown on a nested screen, taken from SettingsManager.pageNodes.
     */
    var pageItems: List<PageNode>? = null
    /**
     * Published pages keyed by id; after loadPagesFromJson it is the same map object as
     * SettingsManager.pages.
     */
    var pagesById: HashMap<String, GetAllPagesResponseList> = HashMap()
    var allItems: ArrayList<PageNode> = ArrayList<PageNode>()
    var rootItems: ArrayList<PageNode> = ArrayList<PageNode>()
    /**
     * Nodes grouped by page level; linkChildrenToParents attaches each level's nodes to the level
     * above, and the level-0 list becomes rootItems.
     */
    var itemsByLevel: HashMap<Int, ArrayList<PageNode>> = HashMap()
    /**
     * Passed to every setPageList call; onViewCreated sets its page to "1".
     */
    private val listState = PageListState()
    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun createRepository(): SplashRepository {
        val api = RepositoryProvider.getService()
        return SplashRepository(api)
    }

    /**
     * Builds the binding by hand from fragment_page_list_compose. A missing custAllPagesView
     * throws a NullPointerException naming the resource, and the root view must be a FrameLayout
     * or the cast fails.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageListBinding {
        val root: View = inflater.inflate(R.layout.fragment_page_list_compose, container, false)

        val custAllPagesComposeView = ViewBindings.findChildViewById<AMSPageListComposeView>(root, R.id.custAllPagesView)
        if (custAllPagesComposeView == null) {
            val missingId = root.resources.getResourceName(R.id.custAllPagesView)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        return PageListBinding(root as FrameLayout, custAllPagesComposeView)
    }

    /**
     * A node's summary holds its page id, set in addPageAtLevel, so only ids found in pagesById
     * lead to PageDetailFragment; any other tap is ignored.
     */
    override fun onPageItemClick(item: PageNode) {
        val clickedPageId: String? = item.summary
        if (pagesById.containsKey(clickedPageId)) {
            val clickedGetAllPagesResponseModel: GetAllPagesResponseList = pagesById[clickedPageId]!!
            val fragment: Fragment = PageDetailFragment()
            val bundle = Bundle()
            // Creates the SettingsManager singleton on first use so the following read finds an
            // instance; the same guard appears before each use in this class.
            if (SettingsManager.instance == null) {
                SettingsManager.instance = SettingsManager()
            }
            val settingsManager = SettingsManager.instance ?: SettingsManager()
            var pages: HashMap<String, GetAllPagesResponseList> = settingsManager.pages
            if (pages.size == 0) {
                pages = HashMap<String, GetAllPagesResponseList>()
                pages.put(clickedPageId!!, clickedGetAllPagesResponseModel)
            } else {
                pages.put(clickedPageId!!, clickedGetAllPagesResponseModel)
            }
            // PageDetailFragment receives the page id under the "pageId" key.
            bundle.putString("pageId", clickedPageId)
            fragment.setArguments(bundle)
            navigateTo(fragment)
        }
    }

    /**
     * Only nodes with children open a nested list. The children travel through
     * SettingsManager.pageNodes rather than the bundle, and the new fragment reads them in
     * onViewCreated because "fromPages" is true; "postTitle" becomes its heading.
     */
    override fun onArrowClicked(positionItem: PageNode) {
        AppUtils.log("Arrow clicked")
        if (positionItem.children != null && positionItem.children!!.isNotEmpty()) {
            if (SettingsManager.instance == null) {
                SettingsManager.instance = SettingsManager()
            }
            var settingsManager = SettingsManager.instance ?: SettingsManager()
            settingsManager.pageNodes = positionItem.children!!
            val fragment: Fragment = PageListFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromPages", true)
            bundle.putString("postTitle", positionItem.title)
            fragment.arguments = bundle
            navigateTo(fragment)
        }
    }

    override fun onLeftButtonClick(type: AMSTitleBar.LeftButton) {
        AppUtils.log("Left button clicked")
        handleLeftButtonClick(type, this)
    }

    /**
     * Turns a page into a node: title to title, id to summary and parent id to url, the url field
     * that linkChildrenToParents later matches against a parent's summary. Any exception is
     * printed and the page is skipped.
     */
    fun addPageAtLevel(item: GetAllPagesResponseList, level: Int) {
        try {
            val node = PageNode()
            if (item.level != null && item.level == level) {
                node.title = item.title
                node.summary = item.id
                node.url = item.parent
                allItems.add(node)

                // Add to level-specific list
                var levelList: ArrayList<PageNode> = ArrayList<PageNode>()
                // The list taken from the map is the stored object itself, so adding to it updates
                // that level in place; the put below matters only for a new level.
                try {
                    if (itemsByLevel.containsKey(level)) {
                        levelList = itemsByLevel[level]!!
                    }
                    levelList.add(node)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                itemsByLevel.put(level, levelList)
            } else if (item.level != null && item.level > level) {
                // Recurses with level + 1 until the item's own level matches, so a page at level 2
                // is reached through calls for 0, 1 and 2. A page with no level, or one below the
                // starting level, is left out of the tree.
                addPageAtLevel(item, level + 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches each node's url, its parent id, against the summary of the nodes one level up. For
     * example, a level-1 page whose parent is "10" is added to the children of the level-0 node
     * whose summary is "10".
     */
    fun linkChildrenToParents() {
        try {
            // Walks from the deepest level up to 1, so each node's children are attached before
            // that node is itself attached to its parent. A level with no published pages, or whose
            // parent level has none (a gap), is skipped; the other levels are still linked.
            for (level in (itemsByLevel.keys.maxOrNull() ?: 0) downTo 1) {
                // With no levels at all, the maximum falls back to 0 and the range 0 downTo 1 is
                // empty, so no linking runs.
                val parentLevel = level - 1
                val currentLevelItems = itemsByLevel[level] ?: continue
                val parentLevelItems = itemsByLevel[parentLevel] ?: continue
                for (item in currentLevelItems) {
                    AppUtils.log("Level Parent ID------- " + item.url)
                    val parentId = item.url
                    for (i in parentLevelItems.indices) {
                        if (parentLevelItems[i].summary.equals(parentId)) {
                            val parentNode = parentLevelItems[i]
                            // The first child gets a one-element list, and each later child
                            // replaces it with a new ArrayList holding the old children plus the
                            // new one.
                            if (parentNode.children == null) {
                                parentNode.children = listOf(item)
                                parentLevelItems[i] = parentNode
                            } else {
                                if (parentNode.children != null && parentNode.children!!.size > 0) {
                                    val newList: ArrayList<PageNode> = ArrayList<PageNode>()
                                    newList.addAll(parentNode.children!!)
                                    newList.add(item)
                                    parentNode.children = newList
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the tree state so a recreated view does not keep nodes from an earlier build.
        pagesById = HashMap()
        allItems = ArrayList()
        rootItems = ArrayList()
        itemsByLevel = HashMap()
        adTopView = binding.custAllPagesView.topAdView
        adBottomView = binding.custAllPagesView.bottomAdView
        var fromPage = false
        try {
            binding.custAllPagesView.titleHeading = "Pages"
            // Without arguments, the !! throws and the outer catch skips the rest of this block,
            // including setPageListener.
            val bundle = arguments!!
            // Screens opened from the bottom bar show a menu button or none, depending on the
            // hosting HomeActivity; the cast needs that activity as host.
            if (bundle.getBoolean("fromBottom")) {
                if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                    binding.custAllPagesView.leftButton =
                        AMSTitleBar.LeftButton.MENU
                } else {
                    binding.custAllPagesView.leftButton =
                        AMSTitleBar.LeftButton.NONE
                }
            }
            binding.custAllPagesView.setPageListener(this)
            listState.page = "1"
            try {
                if (bundle.containsKey("postTitle")) {
                    val headingTitle = bundle.getString("postTitle")
                    if (headingTitle != null) {
                        binding.custAllPagesView.titleHeading = headingTitle
                    }
                }
                // A nested screen takes both the page map and its nodes from SettingsManager, as
                // filled by loadPagesFromJson and onArrowClicked in the parent screen, and shows
                // them at once.
                if (bundle.containsKey("fromPages")) {
                    fromPage = bundle.getBoolean("fromPages")
                    if (fromPage) {
                        if (SettingsManager.instance == null) {
                            SettingsManager.instance = SettingsManager()
                        }
                        var settingsManager = SettingsManager.instance ?: SettingsManager()
                        pagesById = settingsManager.pages
                        if (SettingsManager.instance == null) {
                            SettingsManager.instance = SettingsManager()
                        }
                        settingsManager = SettingsManager.instance ?: SettingsManager()
                        val pageNodes = settingsManager.pageNodes
                        // If pageNodes was never set, the !! throws and the inner catch leaves the
                        // list empty.
                        pageItems = pageNodes!!
                        binding.custAllPagesView.setPageList(pageItems as MutableList<PageNode>, listState, false)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every result type ends by calling hideLoader(), so that call is not tied to success. Any
        // failure while parsing or storing the result falls back to showTimeoutView().
        viewModel.allPagesLiveData.observe(getViewLifecycleOwner(), Observer { result: PagesResult<List<GetAllPagesResponseList>?>? ->
            if (result is PagesResult.PagesSuccess) {
                try {
                    val gson = Gson()
                    // The result is serialised and stored under "getPages", then parsed again by
                    // loadPagesFromJson, so cached and fresh data go through the same parsing
                    // path.
                    val pageJson = gson.toJson(result.data)
                    val sharedPref = requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                    )
                    val editor = sharedPref.edit()
                    editor.putString("getPages", pageJson)
                    editor.apply()
                    loadPagesFromJson(this, pageJson)
                } catch (ex: Exception) {
                    binding.custAllPagesView.showTimeoutView()
                }
            } else if (result is PagesResult.PagesError) {
                binding.custAllPagesView.showTimeoutView()
            } else {
                binding.custAllPagesView.showTimeoutView()
            }
            binding.custAllPagesView.hideLoader()
        })

        // Only a top-level screen fetches pages; a nested screen already has its nodes.
        if (!fromPage) {
            val masterResponse = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
            // The default "0" makes a missing token the non-empty string "0", so with no saved
            // token the check below still passes and loadPages("0") is called.
            masterToken = masterResponse.getString("masterToken", "0").toString()
            if (masterToken != null && masterToken?.isNotEmpty() == true) {
                binding.custAllPagesView.showLoader()
                loadPages(masterToken!!)
            }
        }
        try {
            adView = AdManager(requireActivity())
            // When ads are enabled, this branch only checks that the ad fields are set. Otherwise
            // it loads the settings and leaves onViewCreated at the first gap: no settings, a null
            // or zero pageListsToggle, a null or empty pageListsAds, or a null or empty first
            // ad_unit_id. Only then does it log the unit id, position and both ad views.
            if (adView.isAdEnabled()) {
                if (::adView.isInitialized.not()) throw UninitializedPropertyAccessException("adView")
                if (::adTopView.isInitialized.not()) throw UninitializedPropertyAccessException("adTopView")
                if (::adBottomView.isInitialized.not()) throw UninitializedPropertyAccessException("adBottomView")
            } else {
                if (SettingsManager.instance == null) {
                    SettingsManager.instance = SettingsManager()
                }
                val mSettingsManager = SettingsManager.instance ?: SettingsManager()
                val settings: SettingsResponse? = mSettingsManager.loadSettings(
                    requireContext()
                )
                if (settings == null) return
                if (settings.app_monetization?.android?.pageListsToggle == null) return
                if (settings.app_monetization?.android?.pageListsToggle == 0) return
                if (settings.app_monetization?.android?.pageListsAds == null || settings.app_monetization?.android?.pageListsAds?.size!! <= 0) return
                val adunitid_ = settings.app_monetization?.android?.pageListsAds!![0]?.ad_unit_id
                    ?: return
                if (adunitid_.isEmpty()) return
                val adunitid = settings.app_monetization?.android?.pageListsAds!![0].ad_unit_id!!
                // A null ad_position throws here and is caught by the catch below.
                val adsPosition = settings.app_monetization?.android?.pageListsAds!![0].ad_position!!
                val topAdView = binding.custAllPagesView.topAdView
                val bottomAdView = binding.custAllPagesView.bottomAdView
                AppUtils.log("No Ad---- " + adunitid + " ---- " + adsPosition + "," + topAdView + "," + bottomAdView + " ")
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    fun loadPages(data: String) {
        // When offline, no request is made; showNoInternetView() and hideLoader() are called in its place.
        if (AppUtils.isNetworkAvailable(requireContext())) {
            binding.custAllPagesView.showLoader()
            // The result comes back through the allPagesLiveData observer, which onViewCreated
            // registers before its first call to this method.
            viewModel.getAllPages(data)
        } else {
            //  No internet
            binding.custAllPagesView.showNoInternetView()
            binding.custAllPagesView.hideLoader()
        }
    }

    /**
     * Hides the no-internet view and repeats the request with the saved token, which onTimeout
     * also uses to retry.
     */
    override fun onRefresh() {
        if (masterToken != null) {
            binding.custAllPagesView.hideNoInternetView()
            loadPages(masterToken!!)
        }
    }

    override fun onPageListHidden() {
    }

    override fun onPageListVisible() {
    }

    override fun onTimeout() {
        AppUtils.log("Time out")
        onRefresh()
    }

    companion object {
        val errorCode: Int = 0
        /**
         * Rebuilds the fragment's tree from a JSON array of pages and shows it. Any exception,
         * such as null data or a published page with a null id, stops the whole build before
         * setPageList, so the list shown before is not replaced.
         */
        fun loadPagesFromJson(fragment: PageListFragment, data: String?) {
            try {
                val gson: Gson = Gson()
                val listType: Type = object : TypeToken<Collection<GetAllPagesResponseList?>?>() {}.type
                val pages: MutableCollection<GetAllPagesResponseList> = gson.fromJson(data, listType)
                // Resets all tree state so loading again does not add duplicate nodes.
                fragment.pagesById = HashMap()
                fragment.allItems = ArrayList<PageNode>()
                fragment.rootItems = ArrayList<PageNode>()
                fragment.itemsByLevel = HashMap<Int, ArrayList<PageNode>>()
                for (i in 0..<pages.size) {
                    val item = pages.elementAt(i)
                    val status = item.status
                    // A substring check, so any status containing "publish" passes. Pages left out
                    // here are missing from both pagesById and the tree, and any child of theirs
                    // finds no parent to attach to.
                    if (status != null && status.contains("publish")) {
                        fragment.pagesById.put(item.id!!, item)
                        fragment.addPageAtLevel(item, 0)
                    }
                }

                if (SettingsManager.instance == null) {
                    SettingsManager.instance = SettingsManager()
                }
                var mSettingsManager = SettingsManager.instance ?: SettingsManager()
                // Shares the map object itself, so nested screens and onPageItemClick look up the
                // same published pages.
                mSettingsManager.pages = fragment.pagesById
                fragment.linkChildrenToParents()
                // Only level-0 nodes become roots; deeper pages are reached through their parents'
                // children.
                val zeroLevelList: ArrayList<PageNode>? = fragment.itemsByLevel[0]
                if (zeroLevelList != null) {
                    for (item in zeroLevelList) {
                        fragment.rootItems.add(item)
                    }
                }
                fragment.binding.custAllPagesView.setPageList(
                    fragment.rootItems,
                    fragment.listState,
                    true
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }
}
