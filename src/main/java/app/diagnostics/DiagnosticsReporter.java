/*
 * Groups callbacks with no mode. It builds a transport factory for the legacy CCT destination,
 * tests whether a cursor has a row, and adjusts a range the same way as CrashShieldHook but then
 * passes it through ensureNotCollapsed. It parses build-id JSON objects with three required
 * fields, adds app details to a scope's contexts, and, when its feature is enabled and collection
 * permitted, loads stored error reports, sorts them and sends at most 1000.
 */
package app.diagnostics;

import android.content.Context;

import androidx.compose.ui.layout.MeasurePolicy;

import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import config.AppConfig;

import io.sentry.IScope;
import io.sentry.ScopeCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;

import s0.LocalValues;
import s0.SlotUpdater;

import uinode.NodeSetters.Companion.LocalsSetter;
import uinode.NodeSetters.Companion.MeasureSetter;

public final class DiagnosticsReporter
    implements RangeAdjuster,
        ScopeCallback,
        sdkinternal.FeatureGate.Callback,
        eventstore.EventStore.Query,
        reports.ReportJson.ObjectParser,
        ComponentFactory {

  public DiagnosticsReporter() {
  }

  /**
   * Both slot updates run in order before the result is read from composer; nothing from
   * phaseComposer is returned.
   */
  public static boolean initializeScopes(
      s0.j_2 composer, MeasurePolicy operation, MeasureSetter resultBuilder,
      s0.j_2 phaseComposer, LocalValues description, LocalsSetter resultPhase) {
    SlotUpdater.set(composer, operation, resultBuilder);
    SlotUpdater.set(phaseComposer, description, resultPhase);
    return composer.m();
  }

  @Override
  public final Object create(ComponentContainer parameters) {
    // The runtime must be initialized with the context before getInstance is called.
    TransportRuntime.initialize(parameters.get(Context.class));
    return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
  }

  @Override
  public final Object apply(Object obj) {
    // True when the cursor has at least one more row; the call also moves the cursor forward.
    return Boolean.valueOf(((android.database.Cursor) obj).moveToNext());
  }

  @Override
  public final AdjustedRange adjust(
      RangeLayout eventAccumulator) {
    RangeInfo event = eventAccumulator.current;
    // The collapse check receives the accumulator along with the freshly built range.
    return RangeAdjusters.ensureNotCollapsed(new AdjustedRange(event.anchorAt(event.startOffset), event.anchorAt(event.endOffset), eventAccumulator.crossStatus() == 1), eventAccumulator);
  }

  @Override
  public final Object readJsonValue(android.util.JsonReader jsonReader) throws IOException {
    jsonReader.beginObject();
    String arch = null;
    String libraryName = null;
    String buildId = null;
    // Every name is consumed; unknown keys are skipped so the reader stays positioned correctly,
    // and a repeated key keeps its last value.
    while (jsonReader.hasNext()) {
      String name = jsonReader.nextName();
      switch (name) {
        case "libraryName":
          libraryName = jsonReader.nextString();
          if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
          }
          continue;
        case "arch":
          arch = jsonReader.nextString();
          if (arch == null) {
            throw new NullPointerException("Null arch");
          }
          continue;
        case "buildId":
          buildId = jsonReader.nextString();
          if (buildId == null) {
            throw new NullPointerException("Null buildId");
          }
          continue;
        default:
          jsonReader.skipValue();
          continue;
      }
    }
    // Required fields are checked only after the whole object, including its closing brace, has
    // been read.
    jsonReader.endObject();
    // Absent names are appended in turn; with arch and buildId absent the message reads Missing
    // required properties: arch buildId.
    String missing;
    if (arch == null) {
      missing = " arch";
    } else {
      missing = "";
    }
    if (libraryName == null) {
      missing = missing.concat(" libraryName");
    }
    if (buildId == null) {
      missing = missing.concat(" buildId");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    // Argument order is arch, libraryName, buildId, unlike the order checked above.
    return new crashreport.BuildIdInfo(arch, libraryName, buildId);
  }

  @Override
  public final void run(IScope next) {
    // A null scope throws here, before the contexts are touched.
    Intrinsics.checkNotNullParameter(next, "scope");
    // These values go into the scope contexts under "App Info", and every scope observer is told
    // of the whole context map. The client secret stays on the device: reports go to an outside service.
    HashMap appInfo = new HashMap<>();
    appInfo.put("AMSClientID", AppConfig.amsClientId);
    appInfo.put("Code-Version", "1.1.16");
    io.sentry.protocol.Contexts contexts = next.getContexts();
    contexts.put("App Info", appInfo);
    for (io.sentry.IScopeObserver observer : next.getOptions().getScopeObservers()) {
      observer.setContexts(contexts);
    }
  }

  @Override
  public final void onFeatureChecked(boolean enabled) {
    if (enabled) {
      // Both conditions are required; otherwise no file is read and nothing is sent.
      if (sdkcore.SdkPolicy.isCollectionAllowed() && !sdkinternal.SdkUtils.isProcessingRestricted()) {
        File reportDir = instrument.InstrumentUtility.getInstrumentReportDir();
        File[] files;
        if (reportDir == null) {
          files = new File[0];
        } else {
          files = reportDir.listFiles(new errorreports.ErrorReportFilter(0));
          // Unlike the shield-report path, a null listing is not replaced with an empty array;
          // this check throws instead.
          Intrinsics.checkNotNullExpressionValue(files,
              "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
        }
        ArrayList<errorreports.ErrorReport> errorReports = new ArrayList<>();
        for (File file : files) {
          errorreports.ErrorReport report = new errorreports.ErrorReport(file);
          // Reports lacking an error or a timestamp are dropped.
          if (report.error != null && report.timestamp != null) {
            errorReports.add(report);
          }
        }
        // Sorting happens before the cap, so the comparator decides which reports survive; with
        // 1500 valid reports, only the first 1000 in sorted order are sent.
        CollectionsKt.sortWith(errorReports, new errorreports.ErrorReportOrder());
        JSONArray limitedErrorReports = new JSONArray();
        for (int index = 0; index < errorReports.size() && index < 1000; index++) {
          limitedErrorReports.put(errorReports.get(index));
        }
        // The callback gets the full sorted list, including any reports beyond the 1000 sent.
        instrument.InstrumentUtility.sendReports("error_reports", limitedErrorReports,
            new errorreports.ErrorReportCallback(errorReports));
      }
    }
  }

  public DiagnosticsReporter(int i) {
  }
}
