/*
 * Runs one of five actions chosen by kind, each on the single target cast to its own type. Kind 0
 * reports BEGIN EXCLUSIVE TRANSACTION to a database's query callback. Kind 1 scrolls a post list
 * to the top, and kind 2 completes a config callback. Kind 3 continues or finishes settling a side
 * sheet through PrivateAccess. Any other kind detaches a frame-metrics listener from tracked
 * activities.
 */
package app.tasks;

import android.app.Activity;

import androidx.core.app.FrameMetricsImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.appmysite.baselibrary.custompost.AMSPostListComposeView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MiscTaskRunnable
        implements Runnable
{
    public final int kind ;
    public final Object target;

    public MiscTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter((Database) target, "this$0");
                ((Database) target).queryCallback.onQuery("BEGIN EXCLUSIVE TRANSACTION", java.util.Collections.emptyList());
            }
            case 1 -> {
                AMSPostListComposeView this$0 = (AMSPostListComposeView) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RecyclerView recyclerView = this$0.recyclerView;
                if (recyclerView != null) {
                    // When recyclerView is null the task does nothing.
                    recyclerView.scrollToPosition(0);
                }
            }
            case 2 -> {
                config.ConfigManager.Callback event = (config.ConfigManager.Callback) target;
                event.onComplete();
            }
            case 3 -> {
                Object callback = target;
                // The posted flag is cleared before anything else, including any re-post made
                // through continueSettlingToState below.
                utils.PrivateAccess.set(callback, "isContinueSettlingRunnablePosted", false);
                drag.DragHelper dragHelper = drag.DragHelper.of(utils.PrivateAccess.get(utils.PrivateAccess.get(callback, "this$0"), "viewDragHelper"));
                // Keep re-posting while the drag helper is still settling.
                if (dragHelper != null && dragHelper.isSettling()) {
                    utils.PrivateAccess.call(callback, "continueSettlingToState", (int) utils.PrivateAccess.get(callback, "targetState"));
                    return;
                }
                // Once the helper has stopped settling, a sheet still in STATE_SETTLING is moved
                // to targetState through setStateInternal. A sheet in any other state is left
                // alone.
                if (((SideSheetBehavior<?>) utils.PrivateAccess.get(callback, "this$0")).getState() == SideSheetBehavior.STATE_SETTLING) {
                    utils.PrivateAccess.call(utils.PrivateAccess.get(callback, "this$0"), "setStateInternal", (int) utils.PrivateAccess.get(callback, "targetState"));
                }
            }
            default -> {
                FrameMetricsImpl aggregator = new FrameMetricsImpl(((io.sentry.android.core.FramesTracker) target).frameMetricsAggregator);
                ArrayList<WeakReference<Activity>> activities = aggregator.activities;
                // The loop walks from the end so that remove(idx) only shifts entries it has
                // already visited.
                for (int idx = activities.size() - 1; idx >= 0; idx--) {
                    WeakReference<Activity> activityRef = activities.get(idx);
                    Activity activity = activityRef.get();
                    // Only activities that are still reachable have the listener removed and are
                    // dropped from the list. Cleared references stay in it.
                    if (activityRef.get() != null) {
                        activity.getWindow().removeOnFrameMetricsAvailableListener(aggregator.listener);
                        activities.remove(idx);
                    }
                }
            }
        }
    }
}
