/*
 * Builds the row's top-level content: it obtains a list state, remembers a coroutine scope across
 * recompositions, and passes both, with the activity, to GalleryRowContent inside d0.a_2.b.
 */
package app.gallery

import app.evrilio.android.ui.activities.GalleryActivity
import d0.n0_2
import s0.b0_2
import s0.l0_2

class GalleryRowScreen(
    private val activity: GalleryActivity
) : (s0.j_2, Int) -> Unit {
    override fun invoke(composer: s0.j_2, changed: Int) {
        if (changed and 0xb == 2 && composer.u()) {
            composer.x()
        } else {
            val listState = n0_2.a(composer)
            composer.e(773894976)
            composer.e(-492369756)
            var rememberedScope = composer.f()
            // The scope holder is created only while the slot still holds the marker s0.j_2.a_2.a,
            // so later recompositions reuse the same scope.
            if (rememberedScope == s0.j_2.a_2.a) {
                val scopeHolder = b0_2(l0_2.f(composer))
                composer.B(scopeHolder)
                rememberedScope = scopeHolder
            }
            composer.E()
            val scope = (rememberedScope as b0_2).m
            composer.E()
            d0.a_2.b(
                null,
                listState,
                null,
                false,
                null,
                null,
                null,
                false,
                GalleryRowContent(
                    activity,
                    scope,
                    listState
                ),
                composer,
                0,
                253
            )
        }
    }
}
