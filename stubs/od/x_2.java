// Stand-in for Crashlytics' R8-renamed CrashlyticsReportWithSessionId: c is the session id, b the report file.
package od;

import java.io.File;

public final class x_2 {
    private final String sessionId;
    private final File reportFile;

    public x_2(String sessionId, File reportFile) { this.sessionId = sessionId; this.reportFile = reportFile; }

    public String c() { return sessionId; }

    public File b() { return reportFile; }
}
