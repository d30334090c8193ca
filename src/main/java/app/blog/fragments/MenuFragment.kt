package app.blog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.evrilio.android.R

/** The home menu of MainActivity: its one entry, Home, shows the bottom bar and opens the main screen. */
class MenuFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setText(R.string.home)
            // Raw pixels, not dp, so the padding looks smaller on denser screens.
            setPadding(48, 48, 48, 48)
            setOnClickListener(ActionClickListener(this@MenuFragment, 0))
        }
}
