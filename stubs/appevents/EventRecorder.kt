// Stand-ins for the Facebook SDK's OnDeviceProcessingManager (EventStore) and RemoteServiceWrapper (EventRecorder): batches of events are logged to Logcat under "AppEvents".
package appevents

import android.util.Log

object EventStore

object EventRecorder {
    enum class Kind { CUSTOM_APP_EVENTS }

    /**
     * Sends nothing to a remote service and returns no result.
     */
    fun record(kind: Kind, applicationId: String, events: List<*>) {
        Log.i("AppEvents", "$kind $applicationId $events")
    }
}
