// Stand-in for the vendor UI library's my-apps view (not published on any registry): a title bar with a search
// field, buttons for list or grid, the website, opening the app and logging out, and the admin's apps as a paged
// list or grid whose taps go to a MyAppsListener.
package com.appmysite.baselibrary.myapp

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blog.fragments.ActionClickListener
import app.evrilio.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listeners.TitleBarListener
import myapps.AmsItem
import myapps.MyAppsListener

class AMSMyAppsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), TitleBarListener {

    var myAppsListener: MyAppsListener? = null
        private set
    private val titleBar = AMSTitleBar(context)
    private val listAdapter = AppsAdapter(false)
    private val gridAdapter = AppsAdapter(true)
    private val recyclerView = RecyclerView(context)
    private val layoutButton = button(R.string.grid) { showGrid(recyclerView.adapter === listAdapter) }

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColor(R.color.page_background))
        titleBar.setTitleBarHeading(context.getString(R.string.my_apps))
        titleBar.setRightButton(AMSTitleBar.RightButton.SEARCH)
        titleBar.setTitleBarListener(this)
        val field = titleBar.searchEditText!!
        field.visibility = VISIBLE
        field.imeOptions = EditorInfo.IME_ACTION_SEARCH
        field.setOnEditorActionListener { _, _, _ -> search(); true }
        addView(titleBar)
        val buttons = LinearLayout(context)
        buttons.addView(layoutButton)
        buttons.addView(button(R.string.website) { myAppsListener?.openWebsite() })
        buttons.addView(button(R.string.open_app, ActionClickListener(this, 1)))
        buttons.addView(button(R.string.logout) { myAppsListener?.fetchAppList() })
        addView(buttons)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = listAdapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setListener(listener: MyAppsListener) {
        myAppsListener = listener
    }

    fun getMainListAdapter(): PagingDataAdapter<AmsItem, RecyclerView.ViewHolder> = listAdapter

    fun getMainGridAdapter(): PagingDataAdapter<AmsItem, RecyclerView.ViewHolder> = gridAdapter

    override fun onTitleBarButtonClick(button: AMSTitleBar.RightButton) = search()

    override fun onSearchCleared() {
        myAppsListener?.clearSearch()
        (recyclerView.adapter as AppsAdapter).refresh()
    }

    private fun search() {
        myAppsListener?.onSearchQueryChanged(titleBar.searchEditText!!.text.toString().trim())
        (recyclerView.adapter as AppsAdapter).refresh()
    }

    private fun showGrid(grid: Boolean) {
        layoutButton.setText(if (grid) R.string.list else R.string.grid)
        recyclerView.layoutManager = if (grid) GridLayoutManager(context, 2) else LinearLayoutManager(context)
        recyclerView.adapter = if (grid) gridAdapter else listAdapter
        if (grid) myAppsListener?.setupGridView() else myAppsListener?.setupListView()
    }

    private fun button(text: Int, listener: OnClickListener) = TextView(context).apply {
        setText(text)
        setTextColor(context.getColor(R.color.title_bar_button))
        setPadding(24, 16, 24, 16)
        setOnClickListener(listener)
    }

    private inner class AppsAdapter(private val grid: Boolean) :
        PagingDataAdapter<AmsItem, RecyclerView.ViewHolder>(SameApp) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                setTextColor(context.getColor(R.color.page_text))
                setPadding(32, 32, 32, 32)
                if (grid) gravity = Gravity.CENTER
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position) ?: return
            (holder.itemView as TextView).text = item.name
            holder.itemView.setOnClickListener { myAppsListener?.onAppClicked(item) }
        }
    }

    private object SameApp : DiffUtil.ItemCallback<AmsItem>() {
        override fun areItemsTheSame(oldItem: AmsItem, newItem: AmsItem) = oldItem.clientId == newItem.clientId
        override fun areContentsTheSame(oldItem: AmsItem, newItem: AmsItem) = oldItem == newItem
    }
}
