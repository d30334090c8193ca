// Stand-in for the vendor UI library's tag view (not published on any registry): draws tags through the app's
// own app.tags.compose helpers (a paged list in the screen's composition, or the whole list as chips or rows in
// its own), with a loader and an error view (also for a failed first page) whose retry goes to the screen's
// CategoryListener.
package com.appmysite.baselibrary.tagsCat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.evrilio.android.R
import app.pagelist.ui.PageNode
import app.tags.compose.CategoryListener
import app.tags.compose.CategoryValue
import app.tags.compose.TagComposeContent
import app.tags.compose.TagListContent
import app.tags.compose.TagListColumn
import theme.AppColors
import utils.AppUtils

class AMSTagComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var tagListener: CategoryListener? = null
    val listener: CategoryListener? get() = tagListener
    var composeView: ComposeView? = ComposeView(context)
    var errorView: View? = null
    private val loader = ProgressBar(context)
    private val errorText = TextView(context)

    var textColor = Color(0xFF1B1F2A)
    var tagBackground = Color(0xFFF4F6FA)
    var pageBackground = Color.White
    val textStyle = TextStyle(fontSize = 14.sp)

    init {
        addView(composeView)
        loader.visibility = View.GONE
        addView(loader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val retry = TextView(context).apply {
            setText(R.string.retry)
            setTextColor(context.getColor(R.color.title_bar_button))
            setPadding(0, 24, 0, 0)
            setOnClickListener { listener?.onDismiss() }
        }
        errorText.setTextColor(context.getColor(R.color.status_text))
        errorView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(context.getColor(R.color.page_background))
            addView(errorText)
            addView(retry)
            visibility = View.GONE
        }
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setListener(listener: CategoryListener) {
        tagListener = listener
    }

    /** The paged tags (layout-1), drawn in the caller's composition as they load. */
    @Composable
    fun setPagingItems(pagingItems: LazyPagingItems<PageNode>, state: CategoryValue) {
        applyState(state)
        if (pagingItems.loadState.refresh is LoadState.Error) {
            SideEffect { showErrorView(if (AppUtils.isNetworkAvailable(context)) AppColors.error() else AppColors.noInternet(), true) }
        }
        LazyColumn(Modifier.fillMaxSize().background(pageBackground).padding(horizontal = 16.dp)) {
            items(pagingItems.itemCount) { index ->
                TagListContent(listOfNotNull(pagingItems[index]), this@AMSTagComposeView)
            }
        }
    }

    /** The whole list: chips for layout-2 (uiType 1), rows otherwise. */
    fun setTagsList(tags: ArrayList<PageNode>, state: CategoryValue) {
        applyState(state)
        errorView?.visibility = View.GONE
        composeView?.setContent {
            if (state.uiType == 1) TagComposeContent(this, tags) else TagListColumn(this, tags).invoke(currentComposer, 0)
        }
    }

    fun showLoader(show: Boolean) {
        loader.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows [message] (a string resource), with a retry when [retry]. */
    fun showErrorView(message: Int, retry: Boolean) {
        showLoader(false)
        errorText.setText(message)
        (errorView as LinearLayout).getChildAt(1).visibility = if (retry) View.VISIBLE else View.GONE
        errorView?.visibility = View.VISIBLE
    }

    /** Ends a load or refresh ([from] names who ended it). */
    fun stopRefresh(from: String) {
        showLoader(false)
    }

    private fun applyState(state: CategoryValue) {
        textColor = AppColors.solidColor(pageBackground, textColor, state.textColor)
        pageBackground = AppColors.gradientColors(pageBackground, pageBackground, state.backgroundColor).first()
        tagBackground = AppColors.gradientColors(tagBackground, tagBackground, state.imageOverlayColor).first()
    }
}
