// Stand-in for R8-renamed com.google.common.util.concurrent.ListenableFuture.
package cd;

import com.google.common.util.concurrent.ListenableFuture;

public interface a_2<V> extends ListenableFuture<V> {}
