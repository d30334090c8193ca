// Stand-in for the Facebook SDK's FetchedAppGateKeepersManager under an invented name: the manager and the callback told when gatekeepers are loaded.
package config

object ConfigManager {
    fun interface Callback {
        fun onComplete()
    }
}
