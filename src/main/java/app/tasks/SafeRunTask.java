/*
 * Two-branch Runnable selected by kind. Kind 0 reports an intercepted query's SQL and the
 * program's cached bind arguments to the database's query callback. Every other kind runs a given
 * Runnable for a FramesTracker and swallows any Throwable it throws.
 */
package app.tasks;

import androidx.sqlite.db.SupportSQLiteQuery;

import io.sentry.SentryLevel;
import kotlin.jvm.internal.Intrinsics;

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
                SupportSQLiteQuery query = (SupportSQLiteQuery) runnable;
                QueryInterceptorProgram program = (QueryInterceptorProgram) extra;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(program, "$queryInterceptorProgram");
                database.queryCallback.onQuery(query.getSql(), program.bindArgsCache);
            }
            default -> {
                io.sentry.android.core.FramesTracker tracker = (io.sentry.android.core.FramesTracker) target;
                Runnable runnable = (Runnable) this.runnable;
                String str = (String) extra;
                tracker.getClass();
                try {
                    runnable.run();
                } catch (Throwable t) {
                    // A failure is logged as a warning naming the task only when a description
                    // string was given. With null it is dropped without a log, and the throwable
                    // itself is never passed to the logger.
                    if (str != null) {
                        tracker.options.getLogger().log(SentryLevel.WARNING, "Failed to execute ".concat(str));
                    }
                }
            }
        }
    }
}
