/*
 * Runs one of nine unrelated jobs chosen by kind, each reading target and payload as its own
 * types. Kinds 0 and 1 notify invalidation observers about changed tables and run a transaction
 * command before scheduling the next one. Kinds 2 to 4 record which SDK kits are present, restart
 * an indexing timer and persist an app event, the last two under CrashShield guards. Kind 5 sends
 * a channel subscribe, kinds 6 and 7 attach frame-metrics tracking and store timed-out profiling
 * data, and any other kind runs a serialization task. If a kind is paired with arguments of other
 * types, the casts fail with ClassCastException.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.core.app.FrameMetricsImpl;

import io.sentry.ITransaction;
import io.sentry.SentryLevel;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import websocket.SendMessageTask;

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
                Intrinsics.checkNotNullParameter(task, "this$0");
                Intrinsics.checkNotNullParameter(strings, "$tables");
                InvalidationTracker tracker = task.tracker;
                // The copy means later changes to the caller's array do not alter what observers
                // receive.
                String[] tables = Arrays.copyOf(strings, strings.length);
                tracker.getClass();
                Intrinsics.checkNotNullParameter(tables, "tables");
                // Notify every observer except the client's own one about the changed tables.
                synchronized (tracker.observerMap) {
                    // Iterating inside the lock on observerMap keeps the loop from interleaving
                    // with other code that synchronizes on the same map.
                    Iterator iterator = tracker.observerMap.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        InvalidationTracker.Observer observer = (InvalidationTracker.Observer) entry.getKey();
                        InvalidationTracker.ObserverWrapper observerWrapper = (InvalidationTracker.ObserverWrapper) entry.getValue();
                        observer.getClass();
                        // Every ClientObserver is skipped, not only the one belonging to this
                        // client.
                        if (!(observer instanceof InvalidationClient.ClientObserver)) {
                            observerWrapper.notifyTables(tables);
                        }
                    }
                }
            }
            case 1 -> {
                Runnable runnable = (Runnable) target;
                Object obj = payload;
                Objects.requireNonNull(obj);
                Intrinsics.checkNotNullParameter(runnable, "$command");
                Intrinsics.checkNotNullParameter(obj, "this$0");
                // scheduleNext is in finally, so the executor moves on to its next command even
                // when this one throws. The exception still propagates afterwards.
                try { runnable.run(); } finally { ((androidx.room.TransactionExecutor) obj).scheduleNext(); }
            }
            case 2 -> {
                Context context = (Context) target;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter((events.EventLogger) payload, "$logger");
                Bundle bundle = new Bundle();
                // kits and keys are parallel arrays of eleven entries. If the class at index i can
                // be loaded, keys[i] is set to 1 in the bundle and bit i is set in the mask.
                String[] kits = new String[] {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] keys = new String[] {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int bitmask = 0;
                int index = 0;
                // Build a bitmask of the kits present on the classpath.
                while (true) {
                    int next = index + 1;
                    String kit = kits[index];
                    String key = keys[index];
                    try {
                        Class.forName(kit);
                        bundle.putInt(key, 1);
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException e) {
                    }
                    // The loop stops after index 10, the last entry. For example, if only the
                    // first and third classes load, bitmask is 1 | 4 = 5.
                    if (next > 10) {
                        break;
                    }
                    index = next;
                }
                // Log the kits only when the stored bitmask has changed.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
                // A missing stored value reads as 0. So if no kit is found and nothing has been
                // stored yet, the masks match and nothing is logged.
                int kitsBitmask = sharedPreferences.getInt("kitsBitmask", 0);
                if (kitsBitmask != bitmask) {
                    // The new mask is saved before the event is logged. apply writes it
                    // asynchronously.
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                    ((events.EventLogger) payload).logEvent("fb_sdk_initialize", bundle);
                }
            }
            case 3 -> {
                indexing.IndexingScheduler task = (indexing.IndexingScheduler) target;
                TimerTask runnable = (TimerTask) payload;
                // If CrashShield has disabled IndexingScheduler, nothing happens. Otherwise any
                // Throwable is passed to handleThrowable instead of being thrown.
                if (!safety.CrashShield.isDisabled(indexing.IndexingScheduler.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(task, "this$0");
                        Intrinsics.checkNotNullParameter(runnable, "$indexingTask");
                        try {
                            Timer current = task.timer;
                            // Any earlier timer is cancelled before the new one takes its place in
                            // task.timer.
                            if (current != null) {
                                current.cancel();
                            }
                            task.state = null;
                            Timer timer = new Timer();
                            // Runs the indexing task at once, with zero delay, and then every 1000
                            // ms at a fixed rate.
                            timer.scheduleAtFixedRate(runnable, 0, 1000);
                            task.timer = timer;
                        } catch (Exception e) {
                            Log.e(indexing.IndexingScheduler.TAG, "Error scheduling indexing job", e);
                        }
                    } catch (Throwable t) {
                        safety.CrashShield.handleThrowable(indexing.IndexingScheduler.class, t);
                    }
                }
            }
            case 4 -> {
                String applicationId = (String) target;
                Object event = payload;
                // There are two nested guards. A failure while recording is handled under
                // EventRecorder, and a failure outside it under EventStore.
                if (!safety.CrashShield.isDisabled(appevents.EventStore.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                        Intrinsics.checkNotNullParameter((events.AppEvent) event, "$event");
                        // The single event is wrapped in a one-element list, the form that record
                        // takes.
                        List eventsToPersist = CollectionsKt.listOf((events.AppEvent) payload);
                        if (!safety.CrashShield.isDisabled(appevents.EventRecorder.class)) {
                            try {
                                appevents.EventRecorder.INSTANCE.record(appevents.EventRecorder.Kind.CUSTOM_APP_EVENTS, applicationId, eventsToPersist);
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
                // The subscribe message is sent only while the connection is CONNECTED. Otherwise
                // the channel state stays unchanged.
                if (((websocket.WebSocketConnection) task.connection).state == connection.ConnectionState.CONNECTED) {
                    SendMessageTask subscribeTask = new SendMessageTask(3, (websocket.WebSocketConnection) task.connection, m.subscribeMessage());
                    ((websocket.WebSocketConnection) task.connection).eventQueue.post(subscribeTask);
                    // The state becomes SUBSCRIBE_SENT as soon as the send task is posted to the
                    // event queue, before that task has run.
                    m.updateState(states.ChannelState.SUBSCRIBE_SENT);
                }
            }
            case 6 -> {
                io.sentry.android.core.FramesTracker framesTracker = (io.sentry.android.core.FramesTracker) target;
                Activity activity = (Activity) payload;
                FrameMetricsImpl aggregator = new FrameMetricsImpl(framesTracker.frameMetricsAggregator);
                aggregator.getClass();
                // The handler thread and handler are static. They are created only when
                // handlerThread is still null, and are then shared by later attaches.
                if (FrameMetricsImpl.handlerThread == null) {
                    FrameMetricsImpl.handlerThread = new HandlerThread("FrameMetricsAggregator");
                    FrameMetricsImpl.handlerThread.start();
                    FrameMetricsImpl.handler = new Handler(FrameMetricsImpl.handlerThread.getLooper());
                }
                // Nine slots, 0 through 8. A slot gets an array only when its bit in
                // aggregator.trackingFlags is set, and an existing array is kept.
                for (int idx = 0; idx <= 8; idx++) {
                    SparseIntArray frameTimingsSparseArray = aggregator.metrics[idx];
                    // Worked example: with trackingFlags 5 (bits 0 and 2), only metrics[0] and
                    // metrics[2] get new arrays, and only if they are still null.
                    if (frameTimingsSparseArray == null && (aggregator.trackingFlags & (1 << idx)) != 0) {
                        aggregator.metrics[idx] = new SparseIntArray();
                    }
                }
                // Frame metrics for this activity are delivered on the shared handler. The
                // activity is held only weakly in the list.
                activity.getWindow().addOnFrameMetricsAvailableListener(aggregator.listener, FrameMetricsImpl.handler);
                aggregator.activities.add(new WeakReference<>(activity));
            }
            case 7 -> {
                io.sentry.android.core.TransactionProfiler profiler = (io.sentry.android.core.TransactionProfiler) target;
                // The result of finishing the transaction, with the second argument true, is
                // stored as timedOutProfilingData.
                profiler.timedOutProfilingData = profiler.onTransactionFinish((ITransaction) payload, true, null);

            }
            default -> {
                io.sentry.cache.OptionsCache cache = (io.sentry.cache.OptionsCache) target;
                Runnable runnable = (Runnable) payload;
                cache.getClass();
                // Any Throwable from the task is logged at ERROR through the cache's options
                // logger and is not rethrown.
                try {
                    runnable.run();
                } catch (Throwable t) {
                    cache.options.getLogger().log(SentryLevel.ERROR, "Serialization task failed", t);
                }
            }
        }
    }
}
