/*
 * Hosts the tab screens and routes into them. A bottom-bar selection swaps the container's
 * fragment and clears the back stack. A first launch also opens any item a notification named, on
 * top of the starting tab. Back either asks before leaving or falls through to the default
 * behaviour. Screens opened from a notification sit on the back stack, so back returns to the tab
 * beneath them, and a tab change drops them.
 */
package app.evrilio.android.ui.activities

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import app.blog.fragments.ChatWebViewFragment
import app.blog.fragments.PageDetailFragment
import app.blog.fragments.PageListFragment
import app.blog.fragments.PostTagsComposeFragment
import app.blog.fragments.ProfileFragment
import app.evrilio.android.R
import app.evrilio.android.base.BaseActivity
import app.evrilio.android.network.models.NotificationHandler
import app.evrilio.android.ui.fragments.PostCategoryComposeFragment
import app.gallery.ExitDialogListener
import app.settings.sheet.SettingsBottomSheet
import app.settings.sheet.SettingsTexts
import com.google.android.material.bottomnavigation.BottomNavigationView
import network.SettingsManager
import utils.AppUtils

/** Host of the tab screens: a container above a bottom bar with one item per tab. */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView, so the layout is inflated after the locale change; when
        // nothing is saved, "0" is passed on.
        applyLocale(getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE).getString("langLocal", "0").toString())
        setContentView(R.layout.activity_home)
        val bottomBar = findViewById<BottomNavigationView>(R.id.bottom_bar)
        bottomBar.setOnItemSelectedListener { item ->
            openTab(item.itemId)
            // Returning true marks the tapped item as selected in the bar.
            true
        }
        // Only on a fresh start: after recreation the fragment manager restores the shown screens
        // itself, and opening them again would stack duplicates and reopen the notified item.
        if (savedInstanceState == null) {
            openTab(bottomBar.selectedItemId)
            // Runs after openTab, so the notified item is added above the tab's screen instead of
            // being replaced by it.
            openNotifiedItem()
        }
        // Back on the first screen asks before leaving when the settings want it (general1.enable_prompt_on_exit).
        onBackPressedDispatcher.addCallback(this) {
            // An empty back stack means the tab screen is the first screen; the settings are read
            // anew on each press.
            if (supportFragmentManager.backStackEntryCount == 0 &&
                SettingsManager.getInstance().loadSettings(this@HomeActivity)?.general1?.enable_prompt_on_exit == 1) {
                showExitSheet()
            } else {
                // Disabling this callback for one dispatch lets the next callback, or the
                // activity's default finish, handle back. It is re-enabled so the following press
                // comes here again.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    /** The confirm/cancel sheet asking whether to leave; confirming closes the app through ExitDialogListener. */
    private fun showExitSheet() {
        val sheet = SettingsBottomSheet()
        // The sheet opens as its "logout" kind, and the texts set below override its defaults.
        sheet.arguments = bundleOf("bottom_sheet" to "logout")
        sheet.show(supportFragmentManager, sheet.tag)
        sheet.texts = SettingsTexts().apply {
            title = getString(R.string.exit_title)
            message = getString(R.string.exit_message)
            cancelText = getString(R.string.cancel)
            confirmText = getString(R.string.exit)
        }
        sheet.setProgressListener(ExitDialogListener(sheet, this))
    }

    /** Opens the page, post or web page a notification (or the launch intent) named, once. */
    private fun openNotifiedItem() {
        // The intent's "notification" extra comes first. Otherwise AppUtils.dataObject is used
        // when dataObjectFlag is set, else pendingNotification only while hasPendingNotification
        // is set. With none of these, nothing opens.
        val item = (IntentCompat.getSerializableExtra(intent, "notification", NotificationHandler::class.java)
            ?: if (AppUtils.dataObjectFlag) AppUtils.dataObject else AppUtils.pendingNotification.takeIf { AppUtils.hasPendingNotification })
            ?: return
        // Both flags are cleared before any check, so a stored item opens at most once, even when
        // it turns out to have no target.
        AppUtils.dataObjectFlag = false
        AppUtils.hasPendingNotification = false
        // Empty text and the literal "null" both count as absent.
        fun given(value: String) = value.takeIf { it.isNotEmpty() && it != "null" }
        // A web URL wins; otherwise an item id is needed. With web_view_url "" and item_id "42",
        // item_type "page" opens PageDetailFragment with pageId "42", and any other type opens it
        // with postId "42".
        val fragment = when {
            given(item.web_view_url) != null -> ChatWebViewFragment().apply { arguments = bundleOf("url" to item.web_view_url) }
            given(item.item_id) == null -> return
            item.item_type == "page" -> PageDetailFragment().apply { arguments = bundleOf("pageId" to item.item_id) }
            else -> PageDetailFragment().apply { arguments = bundleOf("postId" to item.item_id) }
        }
        // Added rather than replaced, and put on the back stack, so back returns to the tab screen
        // beneath.
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit()
    }

    /** Opens a tab's screen (with "fromBottom") in place of whatever the container showed. */
    private fun openTab(itemId: Int) {
        // Any id other than the three listed opens the page list.
        val fragment: Fragment = when (itemId) {
            R.id.tab_categories -> PostCategoryComposeFragment()
            R.id.tab_tags -> PostTagsComposeFragment()
            R.id.tab_profile -> ProfileFragment()
            else -> PageListFragment()
        }
        // Every tab screen receives fromBottom = true.
        fragment.arguments = Bundle().apply { putBoolean("fromBottom", true) }
        // Popping to the root first drops any screens stacked over the old tab, so the replace
        // leaves only the new tab and the back stack count is 0.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /** The tabs sit in the bottom bar, not in a side menu. */
    fun isMenuEnabled(): Boolean = false
}
