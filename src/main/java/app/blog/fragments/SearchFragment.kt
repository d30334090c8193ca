/*
 * Collects a query in the title bar's search field and reopens, with that query, the screen it was
 * opened over. The keyboard's search action and the title bar's search button both call search.
 * search finds the hidden fragment beneath, builds a fresh instance of that fragment's class with
 * its arguments plus the query, and swaps it in.
 */
package app.blog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import app.evrilio.android.R
import app.evrilio.android.databinding.FragmentSearchBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listeners.TitleBarListener

/**
 * Takes a query for the screen that opened it ("fromSearch" with "fromPost" or "fromTags") and
 * opens that screen again with "fromSearch" and "searchValue".
 */
class SearchFragment : Fragment(), TitleBarListener {

    private var binding: FragmentSearchBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSearchBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = binding!!.titleBar
        titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        titleBar.setRightButton(AMSTitleBar.RightButton.SEARCH)
        titleBar.setTitleBarListener(this)
        val field = titleBar.searchEditText!!
        field.visibility = View.VISIBLE
        field.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Returns true for any editor action, so the keyboard's own handling of the action never
        // runs.
        field.setOnEditorActionListener { _, _, _ -> search(field.text.toString()); true }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, so the binding!! calls are only valid between
        // onCreateView and onDestroyView.
        binding = null
    }

    override fun onTitleBarLeftClick(button: AMSTitleBar.LeftButton) {
        parentFragmentManager.popBackStack()
    }

    override fun onTitleBarButtonClick(button: AMSTitleBar.RightButton) {
        search(binding!!.titleBar.searchEditText!!.text.toString())
    }

    /** Closes the search and opens the screen below it anew with the query. */
    private fun search(query: String) {
        // A blank query does nothing, and a kept query is trimmed before it is sent.
        if (query.isBlank()) return
        val manager = parentFragmentManager
        // The origin is the last hidden fragment in the manager other than this one; if there is
        // none, the search does nothing.
        val origin = manager.fragments.lastOrNull { it !== this && it.isHidden } ?: return
        // The origin's class must have a no-argument constructor, as every fragment must so the
        // system can recreate it.
        val results = origin.javaClass.getDeclaredConstructor().newInstance()
        // The origin's arguments are copied, so filters such as category ids carry over to the new
        // screen along with the query.
        results.arguments = Bundle(origin.arguments ?: Bundle()).apply {
            putBoolean("fromSearch", true)
            putString("searchValue", query.trim())
        }
        // The pop removes this search screen's entry. The transaction then hides the origin and
        // adds the results with a back stack entry of their own.
        manager.popBackStack()
        manager.beginTransaction().hide(origin).add(R.id.container, results).addToBackStack(null).commit()
    }
}
