// Stand-in for the vendor UI library's title bar (not published on any registry): a left button (back or menu),
// a heading, a search field with its clear button and a right button (search), reporting clicks and typed text to a TitleBarListener.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.blog.fragments.ActionClickListener
import app.evrilio.android.R
import listeners.TitleBarListener

class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    enum class LeftButton { BACK, MENU, NONE }
    enum class RightButton { SEARCH, NONE }

    private var listener: TitleBarListener? = null
    val titleBarListener: TitleBarListener? get() = listener
    private var leftButton = LeftButton.NONE
    private var rightButton = RightButton.NONE

    private val leftView = TextView(context)
    private val headingView = TextView(context)
    private val rightView = TextView(context)
    private val clearView = TextView(context)
    var searchEditText: EditText? = EditText(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(context.getColor(R.color.title_bar_background))
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        headingView.textSize = 18f
        headingView.setTextColor(context.getColor(R.color.title_bar_text))
        for (button in listOf(leftView, clearView, rightView)) {
            button.setTextColor(context.getColor(R.color.title_bar_button))
            button.setPadding(padding, 0, padding, 0)
        }
        addView(leftView)
        addView(headingView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(searchEditText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(clearView)
        addView(rightView)
        searchEditText!!.visibility = View.GONE
        searchEditText!!.setHint(R.string.search)
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                clearView.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (s.isNullOrEmpty()) titleBarListener?.onSearchCleared()
                else titleBarListener?.onSearchTextChanged(s.toString())
            }
        })
        leftView.setOnClickListener { titleBarListener?.onTitleBarLeftClick(leftButton) }
        rightView.setOnClickListener { titleBarListener?.onTitleBarButtonClick(rightButton) }
        clearView.setText(R.string.clear)
        clearView.visibility = View.GONE
        clearView.setOnClickListener(ActionClickListener(this, 2))
        setLeftButton(LeftButton.NONE)
        setRightButton(RightButton.NONE)
    }

    fun setTitleBarHeading(heading: String) {
        headingView.text = heading
    }

    fun setTitleBarListener(listener: TitleBarListener?) {
        this.listener = listener
    }

    fun setLeftButton(button: LeftButton) {
        leftButton = button
        leftView.visibility = if (button == LeftButton.NONE) View.GONE else View.VISIBLE
        leftView.setText(if (button == LeftButton.MENU) R.string.menu else R.string.back)
    }

    fun setRightButton(button: RightButton) {
        rightButton = button
        rightView.visibility = if (button == RightButton.NONE) View.GONE else View.VISIBLE
        rightView.setText(R.string.search)
    }
}
