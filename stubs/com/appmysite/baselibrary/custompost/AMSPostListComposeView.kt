// Stand-in for the vendor UI library's post list view (not published on any registry): a title bar over a
// pull-to-refresh RecyclerView of post cards, with empty, loading and no-internet states.
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.evrilio.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class AMSPostListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val titleBar = AMSTitleBar(context)
    @JvmField
    var recyclerView: RecyclerView? = RecyclerView(context)
    val swipeRefreshLayout = SwipeRefreshLayout(context)
    private val loader = ProgressBar(context)
    private val statusView = TextView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColor(R.color.page_background))
        addView(titleBar)
        addView(loader, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        statusView.gravity = Gravity.CENTER
        statusView.setTextColor(context.getColor(R.color.status_text))
        addView(statusView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        swipeRefreshLayout.addView(recyclerView)
        addView(swipeRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        loader.visibility = View.GONE
        statusView.visibility = View.GONE
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView!!.adapter = adapter
    }

    /** What a pull on the list does. */
    fun setOnRefresh(onRefresh: () -> Unit) {
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = false
            onRefresh()
        }
    }

    fun showLoader(show: Boolean) {
        loader.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showEmptyView() = showStatus(R.string.no_posts)

    fun showNoInternetView() = showStatus(R.string.no_internet)

    fun showErrorView() = showStatus(R.string.something_went_wrong)

    fun hideStatus() {
        statusView.visibility = View.GONE
    }

    private fun showStatus(text: Int) {
        statusView.setText(text)
        statusView.visibility = View.VISIBLE
    }
}
