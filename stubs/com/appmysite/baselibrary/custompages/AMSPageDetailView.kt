// Stand-in for the vendor UI library's page detail view (not published on any registry): a title bar over a
// pull-to-refresh page (title and HTML content), with no-internet and timeout states whose retry box is the app's
// own PageDetailContent. Events go to the screen's PageDetailListener.
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.evrilio.android.R
import app.pagelist.ui.DetailState
import app.pagelist.ui.PageDetailContent
import app.pagelist.ui.PageDetailListener
import app.pagelist.ui.PageRefreshListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listeners.TitleBarListener

class AMSPageDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var listener: PageDetailListener? = null
    val titleBar = AMSTitleBar(context)
    var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    val imgTimeout = ImageView(context)
    private val titleView = TextView(context)
    private val contentView = TextView(context)
    private val statusView = TextView(context)
    private val retryView = ComposeView(context)

    var startPadding = 16
    var topPadding = 16
    var endPadding = 16
    var bottomPadding = 16
    val textStyle = TextStyle(fontSize = 16.sp)

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColor(R.color.page_background))
        addView(titleBar)
        val page = LinearLayout(context).apply { orientation = VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        page.setPadding(padding, padding, padding, padding)
        titleView.textSize = 22f
        titleView.setTextColor(context.getColor(R.color.page_text))
        contentView.setTextColor(context.getColor(R.color.page_text))
        statusView.setTextColor(context.getColor(R.color.status_text))
        imgTimeout.setImageResource(R.drawable.img_timeout)
        for (view in listOf(titleView, contentView, imgTimeout, statusView, retryView)) page.addView(view)
        swipeRefreshLayout!!.addView(ScrollView(context).apply { addView(page) })
        addView(swipeRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        swipeRefreshLayout!!.setOnRefreshListener(PageRefreshListener(this, 0))
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) {
                listener?.onLeftButtonClick(button)
            }
        })
        hideStatus()
    }

    fun setPage(title: String?, html: String?) {
        hideStatus()
        titleView.text = title.orEmpty()
        contentView.text = Html.fromHtml(html.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
    }

    fun showNoInternetView() = showStatus(R.string.no_internet, false)

    fun showTimeoutView() = showStatus(R.string.something_went_wrong, true)

    private fun showStatus(text: Int, timedOut: Boolean) {
        statusView.setText(text)
        statusView.visibility = View.VISIBLE
        imgTimeout.visibility = if (timedOut) View.VISIBLE else View.GONE
        val state = DetailState(context.getString(R.string.retry))
        retryView.visibility = View.VISIBLE
        retryView.setContent {
            PageDetailContent(this, Brush.linearGradient(listOf(Color(0xFF2F6FED), Color(0xFF2F6FED))), state, Color.White)
        }
    }

    private fun hideStatus() {
        statusView.visibility = View.GONE
        imgTimeout.visibility = View.GONE
        retryView.visibility = View.GONE
    }
}
