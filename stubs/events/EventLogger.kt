// Stand-ins for the Facebook SDK's app-events logger and AppEvent: each event is logged with its parameters to Logcat under "AppEvents".
package events

import android.os.Bundle
import android.util.Log

open class EventLogger {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("AppEvents", "$name $params")
    }
}

data class AppEvent(val name: String)
