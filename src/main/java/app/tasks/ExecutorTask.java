/*
 * Two-branch Runnable selected by kind. Kind 0 passes an SQL string and its argument list to the
 * database's query callback. Every other kind wraps a command and a completer in a WrappedTask and
 * hands it to the delegating executor's delegate.
 */
package app.tasks;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ExecutorTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object runnable;
    public final Object callback;

    /**
     * Argument order differs from field order: kind comes last here, so callers must pass it
     * fourth.
     */
    public ExecutorTask(Object target, Object runnable, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.runnable = runnable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                Database database = (Database) target;
                String sql = (String) runnable;
                List inputArguments = (List) callback;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                Intrinsics.checkNotNullParameter(inputArguments, "$inputArguments");
                database.queryCallback.onQuery(sql, inputArguments);
            }
            default -> {
                executors.DelegatingExecutor runnable = (executors.DelegatingExecutor) target;
                Runnable command = (Runnable) this.runnable;
                executors.ScheduledTask.Completer callback = (executors.ScheduledTask.Completer) this.callback;
                runnable.getClass();
                // The wrapper is built with a fixed kind of 0 and carries both the command and its
                // completer. When and where it runs is left to the delegate executor.
                executors.WrappedTask wrappedTask = new executors.WrappedTask(0, command, callback);
                runnable.delegate.execute(wrappedTask);
            }
        }
    }


}
