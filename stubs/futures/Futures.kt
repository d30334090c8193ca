// Stand-ins for WorkManager's AbstractFuture (value, Cancellation) and SettableFuture; hand on to the real AbstractFuture.
package futures

import androidx.work.impl.utils.futures.AbstractFuture
import com.google.common.util.concurrent.ListenableFuture

open class BaseFuture<V> : AbstractFuture<V>() {
    /** A Cancellation once the future is cancelled. */
    @JvmField @Volatile var value: Any? = null

    class Cancellation

    override fun afterDone() {
        if (isCancelled) value = Cancellation()
    }
}

class ResultFuture<V> : BaseFuture<V>() {
    public override fun setFuture(future: ListenableFuture<out V>) = super.setFuture(future)
}
