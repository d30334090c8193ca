// Stand-in for Crashlytics' CrashlyticsReport under an invented name.
package reports

class Report
