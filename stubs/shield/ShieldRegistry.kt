// Stand-in for the Facebook SDK's CrashShieldHandler under an invented name: whether it is on; hands on to safety.CrashShield.
package shield

import safety.CrashShield

object ShieldRegistry {
    @JvmField var enabled = false

    @JvmStatic
    fun isCrashing(owner: Any) = CrashShield.isDisabled(owner)

    @JvmStatic
    fun handleThrowable(owner: Any, error: Throwable) = CrashShield.handleThrowable(owner, error)
}
