// Stand-ins for the Facebook SDK's FacebookSdk (SdkContext: a feature flag, the app id, the application context it was
// set up with, the executor) and its auto-logging setting (SdkPolicy) under invented names.
package sdkcore

import android.content.Context
import android.os.AsyncTask
import java.util.concurrent.Executor

object SdkContext {
    @JvmField var featureEnabled = false
    @JvmStatic var applicationId: String? = null
    @JvmStatic var applicationContext: Context? = null
    @JvmStatic var executor: Executor = AsyncTask.THREAD_POOL_EXECUTOR
}

object SdkPolicy {
    @JvmStatic var isCollectionAllowed = true
}
