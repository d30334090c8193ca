/*
 * Clears the stored login flag, login data and user profile data for the fragment's context, then
 * calls onDone.
 */
package app.blog.fragments

import prefs.PrefsUtil

class ClearSessionAction(
    private val fragment: ProfileFragment,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        PrefsUtil.clearPref(fragment.requireContext(), "isLoggedIn")
        PrefsUtil.clearPref(fragment.requireContext(), "login_data")
        PrefsUtil.clearPref(fragment.requireContext(), "user_profile_data")
        onDone()
    }
}
