// Stand-in for a sign-in SDK's device-auth dialog (sign-in services are not rebuilt here): shows the user code,
// can be rebuilt, and records the sign-in it completes.
package auth

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.util.Date

open class AuthDialogFragment : DialogFragment() {
    /** The permissions a sign-in granted. */
    class Permissions(val granted: List<String>)

    @JvmField var viewState: AuthClient.ViewState? = null
    private var codeView: TextView? = null

    /** The user id and token of the completed sign-in, once there is one. */
    var completedUserId: String? = null
        private set
    var completedToken: String? = null
        private set

    /**
     * Ignores isSmartLogin.
     */
    fun createContentView(isSmartLogin: Boolean): View = TextView(requireContext()).also { codeView = it }

    fun applyViewState(state: AuthClient.ViewState) {
        viewState = state
        codeView?.text = state.userCode
    }

    /**
     * Permissions and expiry dates are not kept.
     */
    fun completeAuth(userId: String, permissions: Permissions, accessToken: String, expires: Date?, dataExpires: Date?) {
        completedUserId = userId
        completedToken = accessToken
        dismissAllowingStateLoss()
    }
}
