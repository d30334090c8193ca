// Stand-ins for datatransport's TransportImpl (its context), TransportContext and TransportRuntime (uploader) under invented names; hand on to the real runtime.
package runtime

import com.google.android.datatransport.runtime.TransportContext as RealContext
import com.google.android.datatransport.runtime.TransportRuntime as RealRuntime

class TransportImpl<T>(@JvmField val transportContext: TransportContext) : delivery.Transport<T>

class TransportContext(@JvmField val context: RealContext) {
    fun withPriority(priority: delivery.Priority) =
        TransportContext(context.withPriority(com.google.android.datatransport.Priority.valueOf(priority.name)))
}

class TransportRuntime private constructor(runtime: RealRuntime) {
    @JvmField val uploader = Uploader(runtime)

    /** Uploads the context's pending events now, the given attempt number counted. */
    class Uploader(private val runtime: RealRuntime) {
        fun upload(context: TransportContext, attempt: Int) {
            runtime.uploader.logAndUpdateState(context.context, attempt)
        }
    }

    companion object {
        @JvmStatic fun getInstance() = TransportRuntime(RealRuntime.getInstance())
    }
}
