// Stand-in for the Facebook SDK's ThreadCheckHandler under an invented name: whether thread checks are on.
package threading

object ThreadCheckSupport {
    @JvmField var enabled = false
}
