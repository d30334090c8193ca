package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;

import androidx.appcompat.widget.x1_2;
import androidx.core.app.FrameMetricsAggregator;

import io.sentry.o0_2;
import io.sentry.z2_2;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import fragments.PostListFragment;

/**
 * Runs one of several unrelated tasks picked by kind. Target and payload are cast to the types
 * that kind expects, so a mismatched pair fails with ClassCastException. Any kind above 7 takes
 * the default branch.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiTaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                InvalidationClient task = (InvalidationClient) target;
                String[] strings = (String[]) payload;
                checks.ArgChecks.checkParameter(task, "this$0");
                checks.ArgChecks.checkParameter(strings, "$tables");
                InvalidationTracker runnable = task.tracker;
                // Observers get a copy, so later writes to the caller's array never reach them.
                String[] strings1 = Arrays.copyOf(strings, strings.length);
                runnable.getClass();
                checks.ArgChecks.checkParameter(strings1, "tables");
                // Notify every observer except the client's own one about the changed tables.
                synchronized (runnable.observerMap) {
                    // The iterator is used only while the observerMap lock is held.
                    Iterator iterator = runnable.observerMap.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        checks.ArgChecks.checkValue(entry, "(observer, wrapper)");
                        InvalidationTracker.Observer observer = (InvalidationTracker.Observer) entry.getKey();
                        InvalidationTracker.ObserverWrapper observerWrapper = (InvalidationTracker.ObserverWrapper) entry.getValue();
                        observer.getClass();
                        if (!(observer instanceof InvalidationClient.ClientObserver)) {
                            observerWrapper.notifyTables(strings1);
                        }
                    }
                    common.Unit unit = common.Unit.INSTANCE;
                }
            }
            case 1 -> {
                Runnable runnable = (Runnable) target;
                Object obj = payload;
                x1_2.c(obj);
                checks.ArgChecks.checkParameter(runnable, "$command");
                checks.ArgChecks.checkParameter(obj, "this$0");
                try { runnable.run(); } finally { ((androidx.room.TransactionExecutor) obj).scheduleNext(); }
            }
            case 2 -> {
                Context context = (Context) target;
                Object payload1 = payload;
                checks.ArgChecks.checkParameter(context, "$context");
                checks.ArgChecks.checkParameter((events.EventLogger) payload1, "$logger");
                Bundle bundle = new Bundle();
                // The two arrays are parallel: kits[i] is probed, keys[i] is set to 1 when that
                // class is found, and bit i of the mask records the same result. Both must keep
                // the same order and length, since the loop stops after index 10.
                String[] kits = new String[] {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] keys = new String[] {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int bitmask = 0;
                int index = 0;
                // Build a bitmask of the kits present on the classpath.
                while (true) {
                    int next = index + 1;
                    String kit = kits[index];
                    String key = keys[index];
                    // A missing class is not an error: its key stays out of the bundle and its bit
                    // stays 0.
                    try {
                        Class.forName(kit);
                        bundle.putInt(key, 1);
                        // Example: with only the first and tenth classes present, bitmask is 1 |
                        // 512 = 513.
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException e) {
                    }
                    // Covers indices 0 through 10, all eleven entries.
                    if (next > 10) {
                        break;
                    }
                    index = next;
                }
                // Log the kits only when the stored bitmask has changed.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                // With nothing stored the default is 0, so a build with none of the classes logs
                // nothing on its first run.
                int kitsBitmask = sharedPreferences.getInt("kitsBitmask", 0);
                if (kitsBitmask != bitmask) {
                    // The new mask is stored before the event is logged, so one change produces
                    // one event.
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                    ((events.EventLogger) payload1).logEvent("fb_sdk_initialize", bundle);
                }
            }
            case 3 -> {
                indexing.IndexingScheduler task = (indexing.IndexingScheduler) target;
                TimerTask runnable = (TimerTask) payload;
                String tag = indexing.IndexingScheduler.TAG;
                // The whole task is skipped while CrashShield reports the class disabled.
                // Throwables go to handleThrowable instead of the caller.
                if (!safety.CrashShield.isDisabled(indexing.IndexingScheduler.class)) {
                    try {
                        checks.ArgChecks.checkParameter(task, "this$0");
                        checks.ArgChecks.checkParameter(runnable, "$indexingTask");
                        try {
                            Timer current = task.timer;
                            if (current != null) {
                                // Any earlier timer is cancelled first, so only one indexing timer
                                // runs at a time.
                                current.cancel();
                            }
                            task.state = null;
                            Timer timer1 = new Timer();
                            Timer timer = timer1;
                            // Starts at once and repeats every 1000 ms at a fixed rate.
                            timer.scheduleAtFixedRate(runnable, 0, 1000);
                            // task.timer is replaced only after scheduling succeeds. An exception
                            // here is logged and not rethrown.
                            task.timer = timer1;
                        } catch (Exception e) {
                            androidx.activity.p_2.l(indexing.IndexingScheduler.TAG, "Error scheduling indexing job", e);
                        }
                    } catch (Throwable t) {
                        safety.CrashShield.handleThrowable(indexing.IndexingScheduler.class, t);
                    }
                }
            }
            case 4 -> {
                String runnable = (String) target;
                Object event = payload;
                appevents.EventStore store = appevents.EventStore.INSTANCE;
                if (!safety.CrashShield.isDisabled(appevents.EventStore.class)) {
                    try {
                        checks.ArgChecks.checkParameter(runnable, "$applicationId");
                        checks.ArgChecks.checkParameter((events.AppEvent) event, "$event");
                        appevents.EventRecorder recorder = appevents.EventRecorder.INSTANCE;
                        List eventsToPersist = com.bumptech.glide.manager.f_2.C((events.AppEvent) payload);
                        // The nested guard reports a recorder failure against EventRecorder rather
                        // than EventStore.
                        if (!safety.CrashShield.isDisabled(appevents.EventRecorder.class)) {
                            try {
                                appevents.EventRecorder.INSTANCE.record(appevents.EventRecorder.Kind.CUSTOM_APP_EVENTS, runnable, eventsToPersist);
                            } catch (Throwable t) {
                                safety.CrashShield.handleThrowable(appevents.EventRecorder.class, t);
                            }
                        }
                    } catch (Throwable t) {
                        safety.CrashShield.handleThrowable(appevents.EventStore.class, t);
                    }
                }
            }
            case 5 -> {
                channel.ChannelManager task = (channel.ChannelManager) target;
                channel.Channel m = (channel.Channel) payload;
                // The subscribe message is sent only on a connected socket. Otherwise nothing is
                // posted and the channel state stays as it is.
                if (((websocket.WebSocketConnection) task.connection).state == status.ConnectionState.CONNECTED) {
                    PostListFragment subscribeTask = new PostListFragment(3, (websocket.WebSocketConnection) task.connection, m.subscribeMessage());
                    ((websocket.WebSocketConnection) task.connection).eventQueue.post(subscribeTask);
                    // The state becomes SUBSCRIBE_SENT as soon as the message is queued.
                    m.updateState(states.ChannelState.SUBSCRIBE_SENT);
                }
            }
            case 6 -> {
                io.sentry.android.core.b_2 loadActivity = (io.sentry.android.core.b_2) target;
                Activity activity = (Activity) payload;
                androidx.core.app.a_2 aggregator = new androidx.core.app.a_2(loadActivity.a);
                aggregator.getClass();
                // The handler thread is created once. Later registrations share it through these
                // static fields.
                if (androidx.core.app.a_2.e == null) {
                    androidx.core.app.a_2.e = new HandlerThread("FrameMetricsAggregator");
                    androidx.core.app.a_2.e.start();
                    androidx.core.app.a_2.f = new Handler(androidx.core.app.a_2.e.getLooper());
                }
                // Nine slots, 0 through 8. A slot gets an array only when its bit in aggregator.a
                // is set, and an existing array is kept.
                for (int idx = 0; idx <= 8; idx++) {
                    SparseIntArray frameTimingsSparseArray = aggregator.b[idx];
                    if (frameTimingsSparseArray == null && (aggregator.a & (1 << idx)) != 0) {
                        aggregator.b[idx] = new SparseIntArray();
                    }
                }
                // Frame metrics for this window arrive on the shared handler thread.
                activity.getWindow().addOnFrameMetricsAvailableListener(aggregator.d, androidx.core.app.a_2.f);
                // Held weakly so the list does not keep a finished activity alive. The default
                // branch of MiscTaskRunnable later unregisters it.
                aggregator.c.add(new WeakReference<>(activity));
            }
            case 7 -> {
                io.sentry.android.core.o_2 tracker = (io.sentry.android.core.o_2) target;
                tracker.q = tracker.e((o0_2) payload, true, null);

            }
            default -> {
                io.sentry.cache.e_2 event = (io.sentry.cache.e_2) target;
                Runnable runnable = (Runnable) payload;
                event.getClass();
                try {
                    // A failing task is logged at ERROR and not rethrown, so the calling thread
                    // keeps running.
                    runnable.run();
                } catch (Throwable t) {
                    event.a.getLogger().log(z2_2.ERROR, "Serialization task failed", t);
                }
            }
        }
    }
}
