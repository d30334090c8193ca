// Stand-in for an R8-renamed one-argument log call (a6.b_2.g(message)) whose owner its one caller does not tell; hands
// on to kotlin.io.println.
package a6

object b_2 {
    @JvmStatic
    fun g(message: String) = println(message)
}
