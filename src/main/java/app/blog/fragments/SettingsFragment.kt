package app.blog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.evrilio.android.R
import app.settings.sheet.SettingsBottomSheet

/** The app's settings: notifications (the "settings" sheet). */
class SettingsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screen = titledScreen(inflater.context, getString(R.string.settings))
        val padding = (16 * resources.displayMetrics.density).toInt()
        screen.addView(TextView(inflater.context).apply {
            setText(R.string.notifications)
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                SettingsBottomSheet().apply { arguments = Bundle().apply { putString("bottom_sheet", "settings") } }
                    .show(parentFragmentManager, null)
            }
        })
        return screen
    }
}
