/*
 * For kind 0, reports an intercepted query's SQL, together with the bind arguments cached in its
 * interceptor program, to the database's query callback. For any other kind, calls
 * finishExceededTtfdSpan on an ActivityLifecycleIntegration through PrivateAccess.call. Because
 * target is typed Closeable, both the database and the integration must be passed as Closeable.
 */
package app.tasks;

import androidx.sqlite.db.SupportSQLiteQuery;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.ISpan;

import java.io.Closeable;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleTask implements Runnable {
    public final int kind;
    public final Closeable target;
    public final Object first;
    public final Object second;

    public LifecycleTask(Closeable target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                Database database = (Database) target;
                SupportSQLiteQuery query = (SupportSQLiteQuery) first;
                QueryInterceptorProgram program = (QueryInterceptorProgram) second;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(program, "$queryInterceptorProgram");
                // bindArgsCache is read when the task runs, not when it is created, so the
                // callback gets whatever arguments the program holds at that moment.
                database.queryCallback.onQuery(query.getSql(), program.bindArgsCache);
            }
            default -> {
                ActivityLifecycleIntegration activityLifecycleIntegration = (ActivityLifecycleIntegration) target;
                // first and second are passed on in this order. Both must be ISpan or the cast
                // fails.
                utils.PrivateAccess.call(activityLifecycleIntegration, "finishExceededTtfdSpan", (ISpan) first, (ISpan) second);
            }
        }
    }


}
