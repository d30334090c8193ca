/*
 * Lays the profile screen out in code as a vertical LinearLayout of title bar, Compose content and
 * a centred version label; callers set the content and the version text through the public fields.
 */
package profileview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.evrilio.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** The profile screen: a title bar, the ProfileScreen content and the app version. */
class ProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val titleBar = AMSTitleBar(context)
    val composeView = ComposeView(context)
    val tvVersionName = TextView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColor(R.color.page_background))
        addView(titleBar)
        // A height of zero with weight 1 gives the ComposeView whatever height the title bar and
        // label leave.
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        tvVersionName.gravity = Gravity.CENTER
        tvVersionName.setTextColor(context.getColor(R.color.status_text))
        addView(tvVersionName)
    }
}
