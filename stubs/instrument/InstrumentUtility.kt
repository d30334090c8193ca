// Stand-in for the Facebook SDK's InstrumentUtility: the instrument report folder; sendReports sends reports under a key
// to the app's instruments; flush sends and then deletes the report files with a prefix.
package instrument

import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import sdkcore.ApiRequest
import sdkcore.SdkContext

object InstrumentUtility {
    @JvmStatic
    fun getInstrumentReportDir(): File? = SdkContext.applicationContext?.let { File(it.cacheDir, "instrument").apply { mkdirs() } }

    @JvmStatic
    fun sendReports(key: String, reports: JSONArray, callback: ApiRequest.Callback?) = ApiRequest.Factory
        .create(null, "${SdkContext.applicationId}/instruments", JSONObject().put(key, reports.toString()), callback).send()

    fun flush(prefix: String, key: String) {
        val files = getInstrumentReportDir()?.listFiles { _, name -> name.startsWith(prefix) }.orEmpty()
        if (files.isNotEmpty()) sendReports(key, JSONArray(files.map { it.readText() })) { error -> if (error == null) files.forEach(File::delete) }
    }
}
