// Stand-in for Crashlytics' package-private ReportQueue under an invented name: the transport its reports go out on.
package crash

class ReportSender(@JvmField val transport: delivery.Transport<reports.Report>)
