// Stand-in for the vendor UI library's category view (not published on any registry): a Compose area that
// draws categories as a list or a grid through the app's own app.tags.compose helpers, with loading, empty and
// no-network states, pull-to-refresh, and taps reported to the screen's CategoryListener.
package com.appmysite.baselibrary.tagsCat

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.evrilio.android.R
import app.pagelist.ui.PageNode
import app.tags.compose.CategoryGridContent
import app.tags.compose.CategoryItemClickAction
import app.tags.compose.CategoryItemOpenAction
import app.tags.compose.CategoryItemSection
import app.tags.compose.CategoryListItems
import app.tags.compose.CategoryListener
import app.tags.compose.CategoryListRender
import app.tags.compose.CategoryListSection
import app.tags.compose.CategoryStateSection
import app.tags.compose.CategoryValue
import app.tags.compose.NetworkStatusCheck
import app.tags.compose.RefreshOnNetworkCheck
import app.tags.compose.TimeoutClickHandler
import coil.compose.rememberAsyncImagePainter
import kotlin.jvm.internal.Ref

class AMSCategoryComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var listener: CategoryListener? = null
    val onClickListener: CategoryListener? get() = listener

    var composeView: ComposeView? = ComposeView(context)
    var pages: List<PageNode> = emptyList()
    var categoryValue: CategoryValue? = null
    /** Titles drawn over the images (grid tiles), else under them. */
    var showImage = false
    var isImageEnabled = true
    var backgroundBrush: Brush = SolidColor(Color.White)
    var overlayBrush: Brush = SolidColor(Color.Transparent)
    var tileBrush: Brush = SolidColor(Color(0xFFF4F6FA))
    var textColor: Color = Color(0xFF1B1F2A)
    var aspectRatio = 1f
    var cornerShape: Shape = RoundedCornerShape(20)

    val imageAspectRatio: Float get() = aspectRatio
    val imageShape: Shape get() = cornerShape
    val itemBackgroundColor: Color get() = (tileBrush as? SolidColor)?.value ?: Color(0xFFF4F6FA)
    val imageBackgroundColor = Color(0xFFE9ECF2)
    val compactTextPadding: Boolean get() = showImage
    val textStyle = TextStyle(fontSize = 16.sp)

    private var loading by mutableStateOf(false)
    private var noNetwork by mutableStateOf(false)
    private var empty by mutableStateOf(false)

    init {
        addView(composeView)
    }

    fun setPageListener(listener: CategoryListener) {
        this.listener = listener
    }

    /** Shows the loading state while categories for [state]'s layout are fetched. */
    fun loadCategories(state: CategoryValue) {
        categoryValue = state
        loading = true
        noNetwork = false
        empty = false
        composeView?.setContent { renderCategoryState(pages.size, loading, currentComposer, 0) }
    }

    fun hideLoader() {
        loading = false
    }

    fun showNoNetwork() {
        noNetwork = true
        composeView?.setContent { renderCategoryState(0, false, currentComposer, 0) }
    }

    fun showEmptyView() {
        empty = true
        composeView?.setContent { renderCategoryState(0, false, currentComposer, 0) }
    }

    fun onCategoryClick(category: PageNode) = CategoryItemClickAction(this, category).invoke()

    fun openCategory(category: PageNode) = CategoryItemOpenAction(this, category).invoke()

    /** A category's image, filling [modifier]'s bounds. */
    @Composable
    fun CategoryImage(category: PageNode, modifier: Modifier) = renderCategoryItem(category, modifier, currentComposer, 0)

    /** The categories in [state]'s layout, pulled to refresh where the layout allows it. */
    @OptIn(ExperimentalMaterialApi::class)
    fun renderCategoryList(categories: List<PageNode>, state: CategoryValue, composer: Composer?, changed: Int) {
        val restart = composer!!.startRestartGroup(KEY_LIST)
        run(restart) {
            val busy = remember { mutableStateOf(false) }
            val pull = rememberPullRefreshState(busy.value, RefreshOnNetworkCheck(state, this, busy))
            Box(Modifier.fillMaxSize().background(backgroundBrush).pullRefresh(pull)) {
                renderCategorySection(categories, state, currentComposer, 0)
                PullRefreshIndicator(busy.value, pull, Modifier.align(Alignment.TopCenter))
            }
        }
        restart.endRestartGroup()?.updateScope(CategoryListRender(this, categories, state, changed))
    }

    /** Grid for layouts of uiType 1, list rows otherwise. */
    fun renderCategorySection(categories: List<PageNode>, state: CategoryValue, composer: Composer?, changed: Int) {
        val restart = composer!!.startRestartGroup(KEY_SECTION)
        run(restart) {
            if (state.uiType == 1) {
                val placeholder = Ref.IntRef().apply { element = R.drawable.img_placeholder }
                LazyVerticalGrid(GridCells.Fixed((state.colCount ?: 2).coerceAtLeast(1)), Modifier.padding(start = 16.dp)) {
                    CategoryGridContent(categories, this@AMSCategoryComposeView, placeholder, textStyle).invoke(this)
                }
            } else {
                LazyColumn(Modifier.padding(start = 16.dp)) {
                    CategoryListItems(categories, state.hasBackground, this@AMSCategoryComposeView, state.isInverted).invoke(this)
                }
            }
        }
        restart.endRestartGroup()?.updateScope(CategoryListSection(this, categories, state, changed))
    }

    /** Loading, no-network or empty state, each with its retry. */
    fun renderCategoryState(count: Int, isLoading: Boolean, composer: Composer?, changed: Int) {
        val restart = composer!!.startRestartGroup(KEY_STATE)
        run(restart) {
            val busy = remember { mutableStateOf(false) }
            Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                when {
                    isLoading || busy.value -> CircularProgressIndicator()
                    noNetwork -> Status(R.string.no_internet, NetworkStatusCheck(this@AMSCategoryComposeView, busy))
                    count == 0 -> Status(R.string.no_categories, TimeoutClickHandler(this@AMSCategoryComposeView))
                }
            }
        }
        restart.endRestartGroup()?.updateScope(CategoryStateSection(this, count, isLoading, changed))
    }

    fun renderCategoryItem(category: PageNode, modifier: Modifier, composer: Composer?, changed: Int) {
        val restart = composer!!.startRestartGroup(KEY_ITEM)
        run(restart) {
            if (isImageEnabled) {
                Image(
                    rememberAsyncImagePainter(category.footer, placeholder = painterResource(R.drawable.img_placeholder),
                        error = painterResource(R.drawable.img_placeholder)),
                    category.title, modifier, contentScale = ContentScale.Crop
                )
            }
        }
        restart.endRestartGroup()?.updateScope(CategoryItemSection(this, category, modifier, changed))
    }

    @Composable
    private fun Status(text: Int, onRetry: () -> Unit) {
        Text(stringResource(text), color = textColor)
        Text(stringResource(R.string.retry), Modifier.clickable(onClick = onRetry).padding(16.dp), color = Color(0xFF2F6FED))
    }

    /** Runs composable [content] in the group [composer] has open. */
    @Suppress("UNCHECKED_CAST")
    private fun run(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    companion object {
        private const val KEY_LIST = 0x43a1
        private const val KEY_SECTION = 0x43a2
        private const val KEY_STATE = 0x43a3
        private const val KEY_ITEM = 0x43a4

        /** A tap on a category. */
        @JvmStatic
        fun onDismiss(view: AMSCategoryComposeView, tag: PageNode) {
            view.listener?.onTagClick(tag)
        }
    }
}
