// Stand-ins for the Facebook SDK's GraphRequest (post factory, TAG, callback), GraphRequestBatch and GraphRequestAsyncTask
// under invented names (the SDK is not in the build): a request is logged to Logcat and answered as sent.
package sdkcore

import android.util.Log
import java.util.concurrent.Executor
import org.json.JSONObject

class ApiRequest(val path: String, val params: JSONObject, private val callback: Callback?) {
    fun interface Callback {
        fun onCompleted(error: String?)
    }

    fun send() {
        Log.i(TAG, "POST $path $params")
        callback?.onCompleted(null)
    }

    object Factory {
        @JvmStatic
        fun create(token: Any?, path: String, params: JSONObject, callback: Callback?) = ApiRequest(path, params, callback)
    }

    companion object {
        @JvmField val TAG = "GraphRequest"
    }
}

class RequestBatch(val requests: List<ApiRequest>)

class BatchTask(private val batch: RequestBatch) {
    fun executeOnExecutor(executor: Executor, vararg params: Void?) = executor.execute { batch.requests.forEach(ApiRequest::send) }
}
