/*
 * Builds the settings screen in code: a titled frame with one clickable text row each for
 * notifications, language and appearance. Notifications opens a SettingsBottomSheet, and
 * confirming the sheet opens the system's notification settings for this app. The other two rows
 * open their own screens on top of this one.
 */
package app.blog.fragments

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.evrilio.android.R
import app.settings.sheet.ProgressListener
import app.settings.sheet.SettingsBottomSheet

/** The app's settings: notifications (the "settings" sheet), language and appearance. */
class SettingsFragment : Fragment() {
    private fun open(fragment: Fragment) {
        // Hides this screen instead of replacing it and adds the new screen to the back stack, so
        // back pops the new screen and shows this one again with its views intact.
        parentFragmentManager.beginTransaction().hide(this).add(R.id.container, fragment).addToBackStack(null).commit()
    }

    /** The sheet's Enable opens the system's notification settings for this app. */
    private val notificationSettings = object : ProgressListener {
        // This system settings action exists from Android 8.0 (API 26); the package extra opens
        // the page for this app.
        override fun onConfirm() = startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName))

        override fun onDismiss() {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screen = titledScreen(inflater.context, getString(R.string.settings))
        // Converts 16 dp to pixels, for example 48 px at density 3.
        val padding = (16 * resources.displayMetrics.density).toInt()
        fun row(text: Int, onClick: () -> Unit) = screen.addView(TextView(inflater.context).apply {
            setText(text)
            setPadding(padding, padding, padding, padding)
            setOnClickListener { onClick() }
        })
        row(R.string.notifications) {
            // Before the sheet is shown it receives "bottom_sheet" set to "settings" in its
            // arguments and notificationSettings as its listener.
            SettingsBottomSheet().apply {
                arguments = Bundle().apply { putString("bottom_sheet", "settings") }
                setProgressListener(notificationSettings)
            }.show(parentFragmentManager, null)
        }
        row(R.string.language) { open(LanguageFragment()) }
        row(R.string.appearance) { open(AppearanceFragment()) }
        return screen
    }
}
