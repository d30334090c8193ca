// Stand-in for androidx.core's R8-renamed ContentInfoCompat builders: b_2 the builder (a = setLinkUri), a_2 and c_2 the
// API 31+ and older forms; hand on to the real ContentInfoCompat.Builder.
package u3

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

class d_2 private constructor() {
    interface b_2 {
        fun a(uri: Uri?)
        fun setExtras(extras: Bundle?)
        fun build(): ContentInfoCompat
    }

    open class c_2(clip: ClipData, source: Int) : b_2 {
        private val builder = ContentInfoCompat.Builder(clip, source)
        override fun a(uri: Uri?) { builder.setLinkUri(uri) }
        override fun setExtras(extras: Bundle?) { builder.setExtras(extras) }
        override fun build(): ContentInfoCompat = builder.build()
    }

    class a_2(clip: ClipData, source: Int) : c_2(clip, source)
}
