// Stand-in for the vendor UI library's language view (not published on any registry): a title bar over the app's
// languages (R.array.languages, "Name|code"), the current one marked; a tap asks the screen to confirm it.
package com.appmysite.baselibrary.language

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.evrilio.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import language.LanguageSelectionListener
import listeners.TitleBarListener
import titlebar.TitleBarConfig

class AMSLanguageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleBar = AMSTitleBar(context)
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColor(R.color.page_background))
        addView(titleBar)
        addView(rows)
    }

    fun setLanguageTitleBarConfig(config: TitleBarConfig) {
        titleBar.setTitleBarHeading(config.heading)
        titleBar.setLeftButton(config.leftButton)
        titleBar.setTitleBarListener(config.listener as? TitleBarListener)
        rows.removeAllViews()
        val padding = (16 * resources.displayMetrics.density).toInt()
        for (entry in resources.getStringArray(R.array.languages)) {
            val (name, code) = entry.split("|")
            rows.addView(TextView(context).apply {
                text = if (name == config.language) "$name ✓" else name
                setTextColor(context.getColor(R.color.page_text))
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    (config.listener as? LanguageSelectionListener)?.showLanguageSheet(name, code, name, {}, {
                        config.language = name
                        setLanguageTitleBarConfig(config)
                    })
                }
            })
        }
    }
}
