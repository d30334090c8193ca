// Stand-in for the vendor UI library's page list view (not published on any registry): a title bar, ad slots
// above and below, and a Compose list drawn by the app's own app.pagelist.ui composables, with loading,
// no-internet and timeout states. Clicks go to the screen's PageListController.
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.evrilio.android.R
import app.pagelist.ui.PageListContent
import app.pagelist.ui.PageListController
import app.pagelist.ui.PageListIdleContent
import app.pagelist.ui.PageListState
import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listeners.TitleBarListener

class AMSPageListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val titleBar = AMSTitleBar(context)
    val topAdView = LinearLayout(context)
    val bottomAdView = LinearLayout(context)
    var composeView: ComposeView? = ComposeView(context)

    var listener: PageListController? = null
    val pages = mutableStateListOf<PageNode>()
    var listState = PageListState()
        private set
    var isRefreshEnabled = true
    val backgroundColor = Color.White
    val textStyle = TextStyle(fontSize = 16.sp, color = Color(0xFF1B1F2A))

    private var loading by mutableStateOf(false)
    private var noInternet by mutableStateOf(false)
    private var timeout by mutableStateOf(false)

    var titleHeading: String = ""
        set(value) {
            field = value
            titleBar.setTitleBarHeading(value)
        }

    var leftButton: AMSTitleBar.LeftButton = AMSTitleBar.LeftButton.NONE
        set(value) {
            field = value
            titleBar.setLeftButton(value)
        }

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColor(R.color.page_background))
        addView(titleBar)
        addView(topAdView)
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottomAdView)
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) {
                listener?.onLeftButtonClick(button)
            }
        })
        showContent()
    }

    fun setPageListener(listener: PageListController) {
        this.listener = listener
    }

    /** Shows [list]; a child level (not [isRoot]) cannot be pulled to refresh. */
    fun setPageList(list: MutableList<PageNode>, state: PageListState, isRoot: Boolean) {
        listState = state
        isRefreshEnabled = isRoot
        noInternet = false
        timeout = false
        pages.clear()
        pages.addAll(list)
        listener?.onPageListVisible()
    }

    fun showLoader() {
        loading = true
    }

    /** Ends the loading state and puts the list (or the state in force) back on screen. */
    fun hideLoader() {
        loading = false
        showContent()
    }

    fun showNoInternetView() {
        noInternet = true
        listener?.onPageListHidden()
    }

    fun hideNoInternetView() {
        noInternet = false
    }

    fun showTimeoutView() {
        timeout = true
        listener?.onPageListHidden()
    }

    private fun showContent() {
        composeView?.setContent {
            when {
                loading -> PageListIdleContent(this)
                noInternet -> Message(R.string.no_internet) { listener?.onRefresh() }
                timeout -> Message(R.string.something_went_wrong) { listener?.onTimeout() }
                else -> PageListContent(this, Modifier.fillMaxWidth().padding(16.dp, 12.dp), Modifier.padding(8.dp, 0.dp))
            }
        }
    }

    @Composable
    private fun Message(text: Int, onRetry: () -> Unit) {
        Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
            Text(stringResource(text), color = colorResource(R.color.status_text))
            Text(stringResource(R.string.retry), Modifier.clickable(onClick = onRetry).padding(16.dp),
                color = colorResource(R.color.title_bar_button))
        }
    }

    /** A spinner in [color], over the whole view or as a row. */
    @Composable
    fun StatusContent(color: Color, matchParent: Boolean) {
        Box(if (matchParent) Modifier.fillMaxSize() else Modifier.fillMaxWidth().padding(24.dp), Alignment.Center) {
            CircularProgressIndicator(color = color)
        }
    }

    /** A page row: tapping it opens the page, its arrow (when it has sub-pages) opens them. */
    @Composable
    fun PageItem(node: PageNode, headerModifier: Modifier, footerModifier: Modifier) {
        Row(Modifier.clickable { listener?.onPageItemClick(node) }.then(headerModifier),
            verticalAlignment = Alignment.CenterVertically) {
            Text(node.title.orEmpty(), Modifier.weight(1f), style = textStyle)
            if (!node.children.isNullOrEmpty()) {
                Text("›", footerModifier.clickable { listener?.onArrowClicked(node) }
                    .semantics { contentDescription = "Sub-pages of ${node.title}" }, style = textStyle)
            }
        }
    }
}
