// Stand-in for the Facebook SDK's R8-renamed AppEventsLogger: d(params, name) logs an event through events.EventLogger.
package w9

import android.content.Context
import android.os.Bundle
import events.EventLogger

class o_2(context: Context?, applicationId: Any?) : EventLogger() {
    fun d(params: Bundle?, name: String) = logEvent(name, params)
}
