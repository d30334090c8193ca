package app.evrilio.android.ui.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.blog.fragments.PageListFragment
import app.blog.fragments.PostTagsComposeFragment
import app.blog.fragments.ProfileFragment
import app.evrilio.android.R
import app.evrilio.android.base.BaseActivity
import app.evrilio.android.ui.fragments.PostCategoryComposeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Host of the tab screens: a container above a bottom bar with one item per tab. */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLocale(getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE).getString("langLocal", "0").toString())
        setContentView(R.layout.activity_home)
        val bottomBar = findViewById<BottomNavigationView>(R.id.bottom_bar)
        bottomBar.setOnItemSelectedListener { item ->
            openTab(item.itemId)
            true
        }
        if (savedInstanceState == null) {
            openTab(bottomBar.selectedItemId)
        }
    }

    /** Opens a tab's screen (with "fromBottom") in place of whatever the container showed. */
    private fun openTab(itemId: Int) {
        val fragment: Fragment = when (itemId) {
            R.id.tab_categories -> PostCategoryComposeFragment()
            R.id.tab_tags -> PostTagsComposeFragment()
            R.id.tab_profile -> ProfileFragment()
            else -> PageListFragment()
        }
        fragment.arguments = Bundle().apply { putBoolean("fromBottom", true) }
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /** The tabs sit in the bottom bar, not in a side menu. */
    fun isMenuEnabled(): Boolean = false
}
