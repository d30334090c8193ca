// Stand-in for an R8-inlined string concatenation helper under an invented name.
package textutil

object Strings {
    @JvmStatic
    fun join(first: String, second: String) = first + second
}
