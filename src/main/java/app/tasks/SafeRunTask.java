package app.tasks;

import io.sentry.z2_2;

/**
 * Kind 0 is the query branch. Any other kind runs the given Runnable inside a catch-all.
 */
public final class SafeRunTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object runnable;
    public final Object extra;

    public SafeRunTask(Object target, Object runnable, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.runnable = runnable;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                Database database = (Database) target;
                sqlite.SqlQuery query = (sqlite.SqlQuery) runnable;
                QueryInterceptorProgram program = (QueryInterceptorProgram) extra;
                checks.ArgChecks.checkParameter(database, "this$0");
                checks.ArgChecks.checkParameter(query, "$query");
                checks.ArgChecks.checkParameter(program, "$queryInterceptorProgram");
                query.getSql();
                database.queryCallback.onQuery(query.getSql(), program.bindArgsCache);
            }
            default -> {
                io.sentry.android.core.b_2 tracker = (io.sentry.android.core.b_2) target;
                Runnable runnable = (Runnable) this.runnable;
                String str = (String) extra;
                tracker.getClass();
                // Any throwable is swallowed. A warning naming the task is logged only when a name
                // was given, so a null name fails silently.
                try {
                    runnable.run();
                } catch (Throwable t) {
                    if (str != null) {
                        tracker.b.getLogger().log(z2_2.WARNING, "Failed to execute ".concat(str));
                    }
                }
            }
        }
    }
}
