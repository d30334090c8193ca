package app.blog.fragments

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.evrilio.android.ui.activities.HomeActivity

/** The home, as the start-up screens open it: hands over to HomeActivity, which hosts the tabs. */
class HomeFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(requireContext(), HomeActivity::class.java))
        // Finishing the host activity keeps back from returning to the start-up screens.
        requireActivity().finish()
    }
}
