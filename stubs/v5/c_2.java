// Stand-in for WorkManager's R8-renamed SettableFuture: i sets the value, k takes it from another future; hands on to the real AbstractFuture.
package v5;

import androidx.work.impl.utils.futures.AbstractFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class c_2<V> extends AbstractFuture<V> implements cd.a_2<V> {
    public boolean i(V value) { return set(value); }

    public boolean k(ListenableFuture<? extends V> future) { return setFuture(future); }
}
