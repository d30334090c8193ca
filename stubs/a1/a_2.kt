// Stand-in for an R8-renamed Compose runtime name: a1.a_2(key, block, tracked) builds a ComposableLambdaImpl over a
// decompiled block (a Function4 taking the s0.j_2 composer); hands on to composableLambdaInstance and answers the composable
// function type that LazyListScope.items takes.
package a1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import s0.j_2

fun <S, P> a_2(key: Int, block: Function4<S, P, j_2, Int, Unit>, tracked: Boolean): @Composable S.(P) -> Unit {
    val lambda = composableLambdaInstance(key, tracked) { scope: S, p: P, composer: Composer, changed: Int ->
        block(scope, p, j_2(composer), changed)
    }
    return { p -> lambda.invoke(this, p, currentComposer, 0) }
}
