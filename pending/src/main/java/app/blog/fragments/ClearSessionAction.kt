package app.blog.fragments

import app.evrilio.android.prefs.PrefsUtil

/**
 * Removes the three login-related prefs, then calls onDone. The fragment must still be attached,
 * or requireContext throws before onDone runs.
 */
class ClearSessionAction(
    private val fragment: ProfileFragment,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        PrefsUtil.remove(fragment.requireContext(), "isLoggedIn")
        PrefsUtil.remove(fragment.requireContext(), "login_data")
        PrefsUtil.remove(fragment.requireContext(), "user_profile_data")
        onDone()
    }
}
