/*
 * Composes one gallery thumbnail for a lazy row item: a modifier chain that handles clicks through
 * ScrollToPageAction and uses 1 for the selected index and 0 otherwise, wrapped around an image of
 * activity.images[index] with a placeholder drawable. The body first works out which inputs
 * changed and skips when nothing relevant did. Otherwise it opens groups, sets up a layout node
 * and emits the image inside it.
 */
package app.gallery

import androidx.appcompat.widget.o_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import app.evrilio.android.ui.activities.GalleryActivity
import c0.f1_2
import c0.h1_2
import k1.v_2
import m0.t1_2
import s0.j3_2
import s0.o2_2
import x1.s_2
import z.r0_2

internal class GalleryItemContent(val activity: GalleryActivity) : Function4<
        LazyItemScope,
        Int,
        s0.j_2,
        Int,
        Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: s0.j_2,
        changed: Int
    ): Unit {
        var dirty = changed
        // When the caller left bits 0x70 unset, composer.i(index) chooses 32 if it reports true
        // and 16 otherwise; with changed 0 and i returning false, dirty becomes 16.
        if (changed and 0x70 == 0) {
            dirty = changed or if (composer.i(index)) 32 else 16
        }
        // Skipping needs the masked dirty to equal 0x90, with bits 0x10 and 0x80 set and the other
        // masked bits clear, and composer.u() must also return true.
        if (dirty and 0x2d1 == 0x90 && composer.u()) {
            composer.x()
        } else {
            val modifierCompanion = androidx.compose.ui.e_2.a_2.b
            val selectedImageModifier = androidx.compose.foundation.layout.e_2.d(
                modifierCompanion,
                0x4.toFloat()
            )
            val modifier = a1.f_2.q0(
                androidx.compose.foundation.e_2.c(
                    o_2.m(
                        selectedImageModifier,
                        i0.g_2.a(0xa.toFloat())
                    ),
                    ScrollToPageAction(activity, index)
                ),
                if (activity.selectedIndex == index) 1.0f else 0.0f, v_2.c,
                i0.g_2.a(0xa.toFloat())
            )
            composer.e(733328855)
            val maybe =
                c0.g_2.c(e1.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            val density = composer.C()
            val layoutDirection =
                composer.z()
            val companion = z1.e_2.a_2
            val modifierContent = s_2.a(modifier)
            // Node creation expects an Applier; any other applier calls a7.m_2.p().
            if (!(composer.v() is Applier<*>)) {
                a7.m_2.p()
            }
            composer.t()
            if (composer.m()) {
                composer.s(companion.b_4)
            } else {
                composer.A()
            }
            j3_2.a(
                composer,
                maybe,
                companion.f_4
            )
            j3_2.a(
                composer,
                layoutDirection,
                companion.e_4
            )
            val setCompositeKeyHash = companion.i
            // Calls f1_2.b only when composer.m() is true or the value read by composer.f()
            // differs from density.
            if (composer.m() || composer.f() != density) {
                f1_2.b(density, composer, density, setCompositeKeyHash)
            }
            h1_2.e(0, modifierContent, o2_2(composer), composer, 2058660585)
            // The same placeholder drawable is passed twice, and the image gets size 80 and an
            // empty content description.
            r0_2.a(
                m6.o_2.b(
                    activity.images[index],
                    d2.d_2.a(app.evrilio.android.R.drawable.img_placeholder, composer),
                    d2.d_2.a(app.evrilio.android.R.drawable.img_placeholder, composer),
                    null, null, composer, 576, 504
                ),
                "",
                o_2.m(androidx.compose.foundation.layout.f_2.l(modifierCompanion, 80f), i0.g_2.a(0xa.toFloat())),
                null, x1.f_2.a_2.f, 0.0f, null, composer, 24624, 104
            )
            t1_2.a(composer)
        }
        return Unit
    }

}
