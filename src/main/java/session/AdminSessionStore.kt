package session

/** Told when the admin session ends. */
interface AdminSessionStore {
    /**
     * Carries no result data; only success is reported through it.
     */
    fun onLogoutSuccess()
}
