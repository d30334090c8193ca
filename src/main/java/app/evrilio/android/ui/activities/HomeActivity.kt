package app.evrilio.android.ui.activities

import android.os.Bundle
import app.evrilio.android.R
import app.evrilio.android.base.BaseActivity

/** Host of the tab screens: a container above a bottom bar with one item per tab. */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }

    /** The tabs sit in the bottom bar, not in a side menu. */
    fun isMenuEnabled(): Boolean = false
}
