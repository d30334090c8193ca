// Stand-in for a maps-compose R8-renamed map node: its click listeners (b), whose c_4 holds the map long-click handler.
package re

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.maps.model.LatLng

class f0_2(@JvmField val b: Listeners) {
    class Listeners(onMapLongClick: eg.l_2<LatLng, Unit>) {
        @JvmField val c_4: MutableState<eg.l_2<LatLng, Unit>> = mutableStateOf(onMapLongClick)
    }
}
