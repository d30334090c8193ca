// Stand-in for R8's enum-unboxing ordinal helper under an invented name: an unboxed enum value is its ordinal + 1, 0 is null.
package enums

object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Int): Int = if (value == 0) throw NullPointerException() else value - 1
}
