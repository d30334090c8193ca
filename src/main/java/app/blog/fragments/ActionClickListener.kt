/*
 * Routes a click by an integer action code. Code 0 opens MainFragment in the container and shows
 * the bottom bar. Code 1 forwards the click to the my-apps view's listener. Any other code clears
 * the title bar's search field and reports that the search was cleared. The target is cast to the
 * type that its code expects, so a caller that pairs a code with the wrong target gets a
 * ClassCastException.
 */
package app.blog.fragments

import android.view.View
import app.evrilio.android.MainActivity
import app.evrilio.android.R
import utils.AppUtils
import com.appmysite.baselibrary.myapp.AMSMyAppsView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class ActionClickListener(private val target: Any, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as MenuFragment
                AppUtils.log("onclick")
                try {
                    // Skipped when the fragment is detached, because requireActivity would throw.
                    if (fragment.isAdded) {
                        (fragment.activity as MainActivity).getBottomBar().visibility = View.VISIBLE
                        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.container, MainFragment())
                        // The back stack entry lets Back return to the menu.
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val myAppsView = target as AMSMyAppsView
                myAppsView.myAppsListener?.onActionClick()
            }
            else -> {
                val bar = target as AMSTitleBar
                try {
                    bar.searchEditText?.text?.clear()
                    try {
                        bar.titleBarListener?.onSearchCleared()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
