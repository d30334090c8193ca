/*
 * For kind 0, reports a query string with an empty argument list to the database's query callback.
 * For any other kind, keeps the scope cache's transaction file in step with the given transaction
 * name.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionCacheTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String transactionName;

    /**
     * transactionName also serves as the SQL text in the kind 0 branch.
     */
    public TransactionCacheTask(String transactionName, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.transactionName = transactionName;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                Database database = (Database) target;
                String query = transactionName;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                database.queryCallback.onQuery(query, java.util.Collections.emptyList());
            }
            default -> {
                io.sentry.cache.ScopeCache cacheObserver = (io.sentry.cache.ScopeCache) target;
                String str = transactionName;
                // A non-null name is stored as transaction.json under .scope-cache. A null name
                // deletes that file, so no stale transaction remains cached.
                if (str != null) {
                    io.sentry.cache.CacheFiles.store(cacheObserver.options, str, ".scope-cache", "transaction.json");
                } else {
                    io.sentry.cache.CacheFiles.delete(cacheObserver.options, ".scope-cache", "transaction.json");
                }
            }
        }
    }


}
