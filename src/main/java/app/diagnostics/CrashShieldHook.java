/*
 * Another multi-interface callback holder whose mode only matters to the feature callback. It
 * reports the installer package, builds an adjusted range from the current range's start and end
 * anchors, delegates report JSON parsing, and supplies uptime as the clock. In mode 1 enabling
 * just raises a context flag; in other modes enabling installs a process-wide uncaught-exception
 * handler under a lock, then, if the CrashShield feature is on, uploads valid shield report files
 * as one request batch before marking the shield enabled, and finally turns on thread checking if
 * that feature is on.
 */
package app.diagnostics;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;


import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashShieldHook
    implements RangeAdjuster,
        sdkinternal.FeatureGate.Callback,
        LibraryVersionComponent.VersionExtractor<Context>,
        reports.ReportJson.ObjectParser,
        io.sentry.transport.ICurrentDateProvider {
  /**
   * Only onFeatureChecked reads this; every value other than 1 takes the crash-handler path.
   */
  public final int mode;

  public CrashShieldHook(int mode) {
    this.mode = mode;
  }

  @Override
  public final String extract(Context context) {
    // The package manager returns null when no installer is recorded, in which case the result is
    // an empty string.
    String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
    return installerPackageName != null ? utils.PrivateAccess.call(new FirebaseCommonRegistrar(), "safeValue", installerPackageName) : "";
  }

  @Override
  public final AdjustedRange adjust(
      RangeLayout sessionAccumulator) {
    RangeInfo session = sessionAccumulator.current;
    // The flag is true only when crossStatus() is 1, the value CrossingUtils.crossingStateName
    // names CROSSED.
    return new AdjustedRange(session.anchorAt(session.startOffset), session.anchorAt(session.endOffset), sessionAccumulator.crossStatus() == 1);
  }

  @Override
  public final Object readJsonValue(android.util.JsonReader jsonReader) throws IOException {
    return reports.ReportJson.parseEntry(jsonReader);
  }

  @Override
  public final void onFeatureChecked(boolean enabled) {
    switch (mode) {
      case 1:
        // A false callback does nothing, so the flag is only ever set, never cleared.
        if (enabled) {
          sdkcore.SdkContext.featureEnabled = true;
        }
        break;
      default:
        if (enabled) {
          // Holding the lock keeps the flush and handler install atomic with respect to other
          // callers.
          synchronized (crash.CrashCatcher.LOCK) {
            if (sdkcore.SdkPolicy.isCollectionAllowed()) {
              crash.CrashCatcher.Companion.flushReports();
            }
            // A second enable only logs, so the handler is never wrapped twice.
            if (crash.CrashCatcher.installed != null) {
              Log.w("oa.c", "Already enabled!");
            } else {
              // The current default handler must be read before it is replaced, and is handed to
              // the new CrashCatcher.
              java.lang.Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
              crash.CrashCatcher.installed = new crash.CrashCatcher(previousHandler);
              Thread.setDefaultUncaughtExceptionHandler(crash.CrashCatcher.installed);
            }
          }
          // ExceptionAnalyzer and CrashShield flags are set whenever this feature is on, even if
          // collection is not allowed and nothing is uploaded.
          if (sdkinternal.FeatureGate.isEnabled(sdkinternal.FeatureGate.Feature.CrashShield)) {
            crash.ExceptionAnalyzer.enabled = true;
            if (sdkcore.SdkPolicy.isCollectionAllowed() && !sdkinternal.SdkUtils.isProcessingRestricted()) {
              File crashReportDir = instrument.InstrumentUtility.getInstrumentReportDir();
              File[] listFiles;
              // A missing directory or a null listing both become an empty array, so the loop runs
              // zero times and no batch is sent.
              if (crashReportDir == null) {
                listFiles = new File[0];
              } else {
                listFiles = crashReportDir.listFiles(new shieldreports.ShieldReportFilter(0));
                if (listFiles == null) {
                  listFiles = new File[0];
                }
              }
              ArrayList<sdkcore.ApiRequest> requests = new ArrayList<>();
              int length = listFiles.length;
              int index = 0;
              while (index < length) {
                File reportFile = listFiles[index];
                index++;
                Intrinsics.checkNotNullParameter(reportFile, "file");
                shieldreports.ShieldReport report = new shieldreports.ShieldReport(reportFile);
                // Invalid report files are skipped and get no request.
                if (report.isValid()) {
                  JSONObject params = new JSONObject();
                  try {
                    params.put("crash_shield", report.toString());
                    // Builds the endpoint path from the application id; an id of 123 gives
                    // 123/instruments.
                    String parameters = java.lang.String.format("%s/instruments",
                        Arrays.copyOf(new Object[] {sdkcore.SdkContext.getApplicationId()}, 1));
                    Intrinsics.checkNotNullExpressionValue(parameters, "java.lang.String.format(format, *args)");
                    // Each request carries a callback bound to its own report.
                    sdkcore.ApiRequest emptyRequest = sdkcore.ApiRequest.Factory.create(null, parameters, params, new shieldreports.ShieldReportCallback(report, 0));
                    requests.add(emptyRequest);
                  } catch (JSONException e) {
                  }
                }
              }
              // A batch is validated and run on the SDK executor only if at least one request was
              // built.
              if (!requests.isEmpty()) {
                sdkcore.RequestBatch requestBatch = new sdkcore.RequestBatch(requests);
                sdkinternal.BatchValidator.validate(requestBatch);
                new sdkcore.BatchTask(requestBatch).executeOnExecutor(sdkcore.SdkContext.getExecutor(),
                    new Void[0]);
              }
            }
            // Set after the upload has been queued, so it reflects that the startup work has
            // finished.
            safety.CrashShield.enabled = true;
          }
          // Checked independently of CrashShield, so thread checking can be on without it.
          if (sdkinternal.FeatureGate.isEnabled(sdkinternal.FeatureGate.Feature.ThreadCheck)) {
            threading.ThreadCheckSupport.enabled = true;
          }
        }
        break;
    }
  }

  @Override
  public final long getCurrentTimeMillis() {
    // Time comes from uptime, which excludes deep sleep and cannot jump with wall-clock changes.
    return android.os.SystemClock.uptimeMillis();
  }
}
