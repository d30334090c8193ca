// Stand-in for kotlin.collections' sortWith under an invented name; hands on to it.
package listutil

object ListSorting {
    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
