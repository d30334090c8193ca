// Stand-ins for the Facebook SDK's crash-shield InstrumentData (ShieldReport), its report-file filter and its upload
// callback (deletes the report once sent) under invented names.
package shieldreports

import java.io.File
import java.io.FilenameFilter
import org.json.JSONObject
import sdkcore.ApiRequest

class ShieldReportFilter(kind: Int) : FilenameFilter {
    /**
     * kind is ignored here, so only shield_log_ files match whatever kind is asked.
     */
    override fun accept(dir: File, name: String) = name.matches(Regex("^shield_log_[0-9]+\\.json$"))
}

class ShieldReport(val file: File) {
    private val json = runCatching { JSONObject(file.readText()) }.getOrNull()

    fun isValid() = json != null && json.has("feature_names") && json.has("timestamp")

    override fun toString() = json.toString()
}

class ShieldReportCallback(private val report: ShieldReport, kind: Int) : ApiRequest.Callback {
    override fun onCompleted(error: String?) {
        if (error == null) report.file.delete()
    }
}
