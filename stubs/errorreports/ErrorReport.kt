// Stand-ins for the Facebook SDK's ErrorReportData (ErrorReport), its report-file filter, its order (newest first) and its
// upload callback (deletes the reports once sent) under invented names.
package errorreports

import java.io.File
import java.io.FilenameFilter
import org.json.JSONObject
import sdkcore.ApiRequest

class ErrorReportFilter(kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String) = name.matches(Regex("^error_log_[0-9]+\\.json$"))
}

class ErrorReport(val file: File) {
    private val json = runCatching { JSONObject(file.readText()) }.getOrNull()
    @JvmField val error: String? = json?.optString("error_message")?.ifEmpty { null }
    @JvmField val timestamp: Long? = json?.optLong("timestamp")?.takeIf { it > 0 }

    override fun toString() = json.toString()
}

class ErrorReportOrder : Comparator<ErrorReport> {
    override fun compare(a: ErrorReport, b: ErrorReport) = compareValues(b.timestamp, a.timestamp)
}

class ErrorReportCallback(private val reports: List<ErrorReport>) : ApiRequest.Callback {
    override fun onCompleted(error: String?) {
        if (error == null) reports.forEach { it.file.delete() }
    }
}
