// Stand-in for an R8-renamed Compose runtime name: yc.d_2.D(value) is mutableStateOf(value); hands on to
// androidx.compose.runtime.mutableStateOf.
package yc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object d_2 {
    @JvmStatic
    fun <T> D(value: T): MutableState<T> = mutableStateOf(value)
}
