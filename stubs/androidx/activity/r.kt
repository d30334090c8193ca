// Stand-in for the Facebook SDK's R8-renamed InstrumentUtility: B is the instrument report folder, T sends reports under a
// key to the app's instruments; flush sends and then deletes the report files with a prefix.
package androidx.activity

import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import sdkcore.ApiRequest
import sdkcore.SdkContext

object r {
    @JvmStatic
    fun B(): File? = v9.y_2.a()?.let { File(it.cacheDir, "instrument").apply { mkdirs() } }

    @JvmStatic
    fun T(key: String, reports: JSONArray, callback: ApiRequest.Callback?) = ApiRequest.Factory
        .create(null, "${SdkContext.applicationId}/instruments", JSONObject().put(key, reports.toString()), callback).send()

    fun flush(prefix: String, key: String) {
        val files = B()?.listFiles { _, name -> name.startsWith(prefix) }.orEmpty()
        if (files.isNotEmpty()) T(key, JSONArray(files.map { it.readText() })) { error -> if (error == null) files.forEach(File::delete) }
    }
}
