// Stand-ins for the Facebook SDK's FeatureManager (FeatureGate: which features are on, the check callback), Utility's
// data-processing restriction (SdkUtils) and Validate (BatchValidator) under invented names.
package sdkinternal

import sdkcore.RequestBatch

object FeatureGate {
    enum class Feature { CrashShield, ThreadCheck }

    fun interface Callback {
        fun onFeatureChecked(enabled: Boolean)
    }

    @JvmField val enabled = Feature.entries.toMutableSet()

    @JvmStatic
    fun isEnabled(feature: Feature) = feature in enabled
}

object SdkUtils {
    @JvmStatic var isProcessingRestricted = false
}

object BatchValidator {
    @JvmStatic
    fun validate(batch: RequestBatch) = require(batch.requests.isNotEmpty()) { "Batch is empty" }
}
