// Stand-in for runtime-saveable's R8-renamed SaveableStateHolder: e = SaveableStateProvider in compiled form (composer,
// flags), f = removeState; a real SaveableStateHolder. Of hands a real holder on as a d_2.
package b1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.SaveableStateHolder
import s0.j_2

interface d_2 : SaveableStateHolder {
    fun e(key: Any, valueProvider: (j_2, Int) -> Unit, composer: j_2, changed: Int)
    fun f(key: Any)

    @Composable
    override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) =
        e(key, { composer, _ -> composer.call(content) }, j_2(currentComposer), 0)

    override fun removeState(key: Any) = f(key)

    class Of(private val holder: SaveableStateHolder) : d_2 {
        override fun e(key: Any, valueProvider: (j_2, Int) -> Unit, composer: j_2, changed: Int) =
            composer.call { holder.SaveableStateProvider(key) { valueProvider(j_2(currentComposer), 0) } }

        override fun f(key: Any) = holder.removeState(key)
    }
}
