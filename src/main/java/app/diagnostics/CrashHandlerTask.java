/*
 * Bundles several unrelated callbacks in one class and picks behaviour by the mode given at
 * construction. Applied to a cursor, it either reads one long or joins every blob row into a
 * single byte array; in any other mode it serializes a message envelope to bytes. As a scope
 * callback it either clears the scope or tags it with app identifiers. Range adjustment and the
 * feature callback ignore mode, and the latter starts a watchdog at most once, guarded by a shared
 * flag, then schedules a periodic check.
 */
package app.diagnostics;

import android.database.Cursor;

import config.AppConfig;

import io.sentry.IScope;
import io.sentry.ScopeCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Behaviour of apply and run depends on mode; any mode other than those listed takes the default
 * branch.
 */
public final class CrashHandlerTask
    implements RangeAdjuster,
        ScopeCallback,
        sdkinternal.FeatureGate.Callback,
        eventstore.EventStore.Query,
        com.google.android.datatransport.Transformer {
  /**
   * Read only by apply and run; adjust and onFeatureChecked behave the same for every mode.
   */
  public final int mode;

  public CrashHandlerTask(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object apply(Object obj) {
    switch (mode) {
      case 5: {
        Cursor cursor = (Cursor) obj;
        long value = 0;
        // Only the first row is read; an empty cursor yields 0.
        if (cursor.moveToNext()) {
          value = cursor.getLong(0);
        }
        return Long.valueOf(value);
      }
      case 6: {
        Cursor cursor = (Cursor) obj;
        // The first pass stores each blob and totals their lengths so the result can be sized
        // exactly; for blobs of 3 and 5 bytes the array is 8 long and the second blob lands at
        // offset 3.
        ArrayList chunks = new ArrayList();
        int i = 0;
        while (cursor.moveToNext()) {
          byte[] blob = cursor.getBlob(0);
          chunks.add(blob);
          i += blob.length;
        }
        // An empty cursor gives a zero-length array, not null.
        byte[] bytes = new byte[i];
        int offset = 0;
        for (int index = 0; index < chunks.size(); index++) {
          byte[] chunk = (byte[]) chunks.get(index);
          System.arraycopy(chunk, 0, bytes, offset, chunk.length);
          offset += chunk.length;
        }
        return bytes;
      }
      default: {
        // Every mode other than 5 and 6 must receive a MessageEnvelope, or the cast throws
        // ClassCastException.
        messages.MessageEnvelope message = (messages.MessageEnvelope) obj;
        encoders.PayloadEncoder delegate = wire.WireFormat.ENCODER;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
          delegate.encode(message, byteArrayOutputStream);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
      }
    }
  }

  @Override
  public final AdjustedRange adjust(RangeLayout obj) {
    // Delegates entirely to snapToBoundaries with the shared Boundary singleton.
    return RangeAdjusters.snapToBoundaries(obj, RangeAdjuster.Companion.Boundary.INSTANCE);
  }

  @Override
  public final void run(IScope next) {
    switch (mode) {
      default:
        // Every mode except 2 wipes the scope.
        next.clear();
        break;
      case 2:
        // A null scope throws here, before any tag is written.
        Intrinsics.checkNotNullParameter(next, "scope");
        next.setTag("AMSClientID", AppConfig.amsClientId);
        next.setTag("AMSClientSecret", AppConfig.amsClientSecret);
        next.setTag("Code-Version", "1.1.16");
        break;
    }
  }

  @Override
  public final void onFeatureChecked(boolean isEnabled) {
    if (isEnabled) {
      Class<watchdog.WatchdogStarter> starterClass = watchdog.WatchdogStarter.class;
      // Locking the starter class serializes concurrent enable callbacks; starterClass refers to
      // the same class object.
      synchronized (watchdog.WatchdogStarter.class) {
        if (safety.CrashShield.isDisabled(starterClass)) {
          return;
        }

        try {
          // getAndSet makes the start one-shot: only the first caller sees false and continues,
          // and the flag stays set even if a later step throws.
          if (watchdog.WatchdogStarter.started.getAndSet(true)) {
            return;
          }
          // Pending data is flushed only when collection is allowed, but scheduling below happens
          // either way.
          if (sdkcore.SdkPolicy.isCollectionAllowed()) {
            watchdog.WatchdogStarter.flushPending();
          }
          if (!safety.CrashShield.isDisabled(watchdog.WatchdogScheduler.class)) {
            try {
              // Initial delay 0 and period 500 ms, so the check runs immediately and then every
              // half second.
              watchdog.WatchdogScheduler.executor.scheduleAtFixedRate(watchdog.WatchdogScheduler.checkTask, 0L, 500, TimeUnit.MILLISECONDS);
            } catch (Throwable error) {
              // Scheduling failures are reported against the scheduler class; anything else in the
              // block falls to the outer catch and is reported against the starter class.
              safety.CrashShield.handleThrowable(watchdog.WatchdogScheduler.class, error);
            }
          }
        } catch (Throwable failure) {
          safety.CrashShield.handleThrowable(starterClass, failure);
        }
      }
    }
  }
}
