// Stand-in for Crashlytics' CrashlyticsReportWithSessionId (Crashlytics is not in the build): its session id and report file.
package crashreport;

import java.io.File;

public final class SessionReport {
    private final String sessionId;
    private final File reportFile;

    public SessionReport(String sessionId, File reportFile) { this.sessionId = sessionId; this.reportFile = reportFile; }

    public String getSessionId() { return sessionId; }

    public File getReportFile() { return reportFile; }
}
