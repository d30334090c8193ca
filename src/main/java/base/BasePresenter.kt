/*
 * Turns a repository call into a PagesResult: the value on success, or a PagesError built from the
 * exception.
 */
package base

import kotlinx.coroutines.CancellationException
import network.PagesResult
import retrofit2.HttpException
import java.io.IOException

/**
 * Base of the repositories; runs their calls and wraps the outcome in a PagesResult.
 */
open class BasePresenter {
    companion object {
        suspend fun <T> safeApiCall(call: suspend () -> T): PagesResult<T> = try {
            PagesResult.PagesSuccess(call())
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops, instead of being reported
            // as a failed call.
            throw e
        } catch (e: HttpException) {
            // Only server errors (5xx) are flagged to show; a 404 is not.
            PagesResult.PagesError(e.code() >= 500, e.code(), e.message())
        } catch (e: IOException) {
            // Network failures are always flagged to show.
            PagesResult.PagesError(true, null, e.message)
        } catch (e: RuntimeException) {
            PagesResult.PagesError(false, null, e.message)
        }
    }
}
