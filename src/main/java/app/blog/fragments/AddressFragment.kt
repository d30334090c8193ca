/*
 * Shows the address screen, which holds only the shared titled frame with the address heading; its
 * back button pops the parent manager's back stack.
 */
package app.blog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.evrilio.android.R

/** The user's address: a titled screen with back. */
class AddressFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        titledScreen(inflater.context, getString(R.string.address))
}
