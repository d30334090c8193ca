// Stand-in for R8-renamed androidx.work.ListenableWorker: its Result (a_2) and Result.Retry (b_2), each carrying the real Result.
package androidx.work;

public final class c_2 {
    public static class a_2 {
        public final ListenableWorker.Result result;

        public a_2(ListenableWorker.Result result) { this.result = result; }

        public static final class b_2 extends a_2 {
            public b_2() { super(ListenableWorker.Result.retry()); }
        }
    }
}
