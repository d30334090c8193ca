// Stand-in for the Facebook SDK's ExceptionAnalyzer (the SDK is not in the build): whether crash analysis is on.
package crash

object ExceptionAnalyzer {
    @JvmField var enabled = false
}
