package network

/**
 * Outcome of one API call: the parsed data, or an error that says whether it is worth showing
 * (and retrying): network failures and server errors are, rejected requests are not.
 */
sealed class PagesResult<out T> {
    data class PagesSuccess<out T>(val data: T) : PagesResult<T>()
    /**
     * Only showError is required; code and message default to null.
     */
    data class PagesError(val showError: Boolean, val code: Int? = null, val message: String? = null) :
        PagesResult<Nothing>()
}
