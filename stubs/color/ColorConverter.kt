// Stand-in for the Facebook SDK's ExceptionAnalyzer under an invented name: whether crash analysis is on.
package color

object ColorConverter {
    @JvmField var shieldEnabled = false
}
