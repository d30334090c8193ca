// Stand-in for a maps-compose map node (internal there): its click listeners, whose onMapLongClick state holds the map's
// long-click handler.
package maps

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.maps.model.LatLng

class MapNode(@JvmField val clickListeners: MapClickListeners)

class MapClickListeners(onMapLongClick: (LatLng) -> Unit) {
    @JvmField val onMapLongClick: MutableState<(LatLng) -> Unit> = mutableStateOf(onMapLongClick)
}
