package app.tasks;

import android.content.Context;
import android.os.Bundle;

import work.ConstraintTrackingWorker;

import fg.m_2;

import io.sentry.android.core.AppLifecycleIntegration;
import io.sentry.cache.e_2;
import io.sentry.g0_2;

import rf.n_2;

import v9.y_2;

import w9.o_2;

import app.tasks2.b_2;

/**
 * Runs one of several tasks, chosen by {@link #caseIndex}, on {@link #target} and {@link #payload}.
 */
public final class DispatchRunnable implements Runnable {
    public final Object payload;
    public final Object target;
    public final int caseIndex;

    public DispatchRunnable(int caseIndex, Object target, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // caseIndex fixes the types target and payload must have. Every value other than 0, 1 and
        // 2 takes the default branch.
        switch (this.caseIndex) {
            case 0:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                m_2.f(worker, "this$0");
                cd.a_2 innerFuture = (cd.a_2) this.payload;
                m_2.f(innerFuture, "$innerFuture");
                // worker.o is read and worker.p updated under the same lock on worker.n. When o is
                // set, p gets a new b_2 result instead of innerFuture.
                synchronized (worker.n) {
                    if (worker.o) {
                        v5.c_2<androidx.work.c_2.a_2> future = worker.p;
                        m_2.e(future, "future");
                        String TAG = b_2.a;
                        future.i(new androidx.work.c_2.a_2.b_2());
                    } else {
                        worker.p.k(innerFuture);
                    }
                    n_2 unit = n_2.a;
                }
                return;
            case 1:
                String eventName = (String) this.target;
                Bundle parameters = (Bundle) this.payload;
                z9.a_2 instance = z9.a_2.a;
                // The body is skipped when pa.a_2.b returns true. Any Throwable inside is passed
                // to pa.a_2.a instead of escaping run().
                if (!pa.a_2.b(z9.a_2.class)) {
                    try {
                        m_2.f(eventName, "$eventName");
                        m_2.f(parameters, "$parameters");
                        Context context = y_2.a();
                        new o_2(context, null).d(parameters, eventName);
                        return;
                    } catch (Throwable th) {
                        pa.a_2.a(z9.a_2.class, th);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                AppLifecycleIntegration appLifecycleIntegration =
                        (AppLifecycleIntegration) this.target;
                utils.PrivateAccess.call(appLifecycleIntegration, "addObserver", (g0_2) this.payload);
                return;
            default:
                e_2 cache = (e_2) this.target;
                String release = (String) this.payload;
                // A null release goes to io.sentry.cache.b_2.a for release.json instead of
                // cache.i.
                if (release == null) {
                    io.sentry.cache.b_2.a(cache.a, ".options-cache", "release.json");
                    return;
                } else {
                    cache.i(release, "release.json");
                    return;
                }
        }
    }
}
