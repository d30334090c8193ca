// Stand-in for Crashlytics' SessionReportingCoordinator (Crashlytics is not in the build).
package crashreport;

public final class ReportingCoordinator {}
