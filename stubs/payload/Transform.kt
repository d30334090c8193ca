// Stand-in for datatransport's Transformer (Transform) under an invented name.
package payload

import com.google.android.datatransport.Transformer

interface Transform : Transformer<Any?, Any?>
