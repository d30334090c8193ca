/*
 * Builds the appearance screen in code: a vertical layout with the title bar first and, after
 * setUpAppearance, one text row per style below it. Each row shows its title, adding a check mark
 * when its style equals the config's selected style. Tapping a row passes its style to the
 * callback.
 */
package appearance

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.evrilio.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listeners.TitleBarListener
import theme.AppTheme
import titlebar.TitleBarConfig

/** The appearance screen: a title bar over the styles, the selected one marked; a tap applies a style. */
class AppearanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleBar = AMSTitleBar(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColor(R.color.page_background))
        addView(titleBar)
    }

    /**
     * Themes and titles are matched by index, so titles needs at least as many entries as themes.
     */
    fun setUpAppearance(
        config: TitleBarConfig,
        themes: List<AppTheme.BorderStyle>,
        titles: List<String>,
        listener: TitleBarListener,
        onStyleSelected: (AppTheme.BorderStyle) -> Unit
    ) {
        titleBar.setTitleBarHeading(config.heading)
        titleBar.setLeftButton(config.leftButton)
        titleBar.setTitleBarListener(listener)
        // 16 dp converted to pixels: at density 2.0 this gives 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        themes.forEachIndexed { index, style ->
            addView(TextView(context).apply {
                text = if (style == config.selectedTheme) "${titles[index]} ✓" else titles[index]
                setTextColor(context.getColor(R.color.page_text))
                setPadding(padding, padding, padding, padding)
                setOnClickListener { onStyleSelected(style) }
            })
        }
    }
}
