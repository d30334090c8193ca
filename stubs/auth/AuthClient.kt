// Stand-in for a sign-in SDK's client (sign-in services are not rebuilt here): only the dialog's saved view state.
package auth

class AuthClient {
    /** What the device-auth dialog showed: the code the user confirms elsewhere. */
    class ViewState(val userCode: String?)
}
