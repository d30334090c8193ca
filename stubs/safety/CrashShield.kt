// Stand-in for the Facebook SDK's CrashShieldHandler under an invented name: whether it is on; a class whose code threw is
// disabled from then on.
package safety

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

object CrashShield {
    @JvmField var enabled = false
    private val disabled = ConcurrentHashMap.newKeySet<Any>()

    @JvmStatic fun isDisabled(owner: Any) = owner in disabled

    @JvmStatic fun handleThrowable(owner: Any, error: Throwable) {
        // Disables the owner even when not enabled, unlike the SDK's handler, which then returns.
        disabled += owner
        Log.w("CrashShield", "Disabled $owner", error)
    }
}
