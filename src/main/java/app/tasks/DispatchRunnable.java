/*
 * Packs four unrelated jobs into one Runnable; caseIndex, fixed at construction, picks which job
 * runs and how target and payload are cast. Case 0 settles a ConstraintTrackingWorker's future,
 * and case 1 logs an event through InternalEventLogger. Case 2 hands an IHub to an
 * AppLifecycleIntegration, and every other index updates the release entry of an OptionsCache. A
 * target or payload of the wrong type for the chosen case fails with ClassCastException when run.
 */
package app.tasks;

import android.content.Context;
import android.os.Bundle;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import events.CodelessEventListener;
import events.InternalEventLogger;

import io.sentry.IHub;
import io.sentry.android.core.AppLifecycleIntegration;
import io.sentry.cache.CacheFiles;
import io.sentry.cache.OptionsCache;

import kotlin.jvm.internal.Intrinsics;

import safety.CrashShield;

import sdkcore.SdkContext;

import work.ConstraintTrackingWorker;

/**
 * Runs one of several tasks, chosen by {@link #caseIndex}, on {@link #target} and {@link #payload}.
 */
public final class DispatchRunnable implements Runnable {
    public final Object payload;
    public final Object target;
    public final int caseIndex;

    /**
     * caseIndex has no range check; any value outside 0 to 2 runs the default job.
     */
    public DispatchRunnable(int caseIndex, Object target, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                ListenableFuture innerFuture = (ListenableFuture) this.payload;
                Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                // worker.areConstraintsUnmet is read and worker.future updated under the same lock
                // on worker.lock. When the constraints are unmet, the future gets a retry result
                // instead of innerFuture.
                synchronized (worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        // The retry result asks WorkManager to run the work again later instead of
                        // adopting innerFuture's result.
                        SettableFuture<ListenableWorker.Result> future = worker.future;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(ListenableWorker.Result.retry());
                    } else {
                        // Otherwise the worker's future follows innerFuture and completes with
                        // whatever innerFuture produces.
                        worker.future.setFuture(innerFuture);
                    }
                }
                return;
            case 1:
                String eventName = (String) this.target;
                Bundle parameters = (Bundle) this.payload;
                // The body is skipped when CrashShield.isDisabled returns true. Any Throwable inside
                // is passed to CrashShield.handleThrowable instead of escaping run().
                if (!CrashShield.isDisabled(CodelessEventListener.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(eventName, "$eventName");
                        Intrinsics.checkNotNullParameter(parameters, "$parameters");
                        // A new InternalEventLogger is built on each run from the application
                        // context held by SdkContext.
                        Context context = SdkContext.getApplicationContext();
                        new InternalEventLogger(context, null).logEvent(eventName, parameters);
                        return;
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(CodelessEventListener.class, th);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                AppLifecycleIntegration appLifecycleIntegration =
                        (AppLifecycleIntegration) this.target;
                // The payload must be an IHub; it is passed along with the target and a method
                // name to utils.PrivateAccess.call.
                utils.PrivateAccess.call(appLifecycleIntegration, "addObserver", (IHub) this.payload);
                return;
            default:
                // Any caseIndex other than 0, 1 or 2, including negative ones, lands here; the
                // payload must be a String or null.
                OptionsCache cache = (OptionsCache) this.target;
                String release = (String) this.payload;
                // A null release deletes release.json through CacheFiles.delete instead of going
                // to cache.store.
                if (release == null) {
                    CacheFiles.delete(cache.options, ".options-cache", "release.json");
                    return;
                } else {
                    // A non-null release is stored under the same release.json name that the null
                    // case deletes.
                    cache.store(release, "release.json");
                    return;
                }
        }
    }
}
