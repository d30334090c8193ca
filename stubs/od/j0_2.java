// Stand-in for Crashlytics' R8-renamed SessionReportingCoordinator.
package od;

public final class j0_2 {}
