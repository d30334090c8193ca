// Stand-in for Crashlytics' CrashlyticsReportJsonTransform under an invented name: its ObjectParser and the parse of one
// {key, value} entry.
package reports

import android.util.JsonReader
import java.io.IOException
import java.util.AbstractMap

object ReportJson {
    fun interface ObjectParser {
        @Throws(IOException::class)
        fun readJsonValue(reader: JsonReader): Any?
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseEntry(reader: JsonReader): Map.Entry<String, String> {
        var key = ""
        var value = ""
        reader.beginObject()
        while (reader.hasNext()) when (reader.nextName()) {
            "key" -> key = reader.nextString()
            "value" -> value = reader.nextString()
            else -> reader.skipValue()
        }
        reader.endObject()
        // A missing key or value stays empty here, while Crashlytics' builder rejects it.
        return AbstractMap.SimpleEntry(key, value)
    }
}
