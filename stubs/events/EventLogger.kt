// Stand-ins for the Facebook SDK's app-events logger and AppEvent: each event is logged with its parameters to Logcat under "AppEvents".
package events

import android.content.Context
import android.os.Bundle
import android.util.Log

open class EventLogger {
    /**
     * Logcat only; the SDK uploads events.
     */
    fun logEvent(name: String, params: Bundle?) {
        Log.i("AppEvents", "$name $params")
    }
}

/** The logger the SDK's own listeners make for a context and an app id (null: the SDK's own). */
class InternalEventLogger(context: Context?, applicationId: String?) : EventLogger()

/** The SDK's codeless-logging listener: the owner its crash shield disables once its code has thrown. */
class CodelessEventListener

data class AppEvent(val name: String)
