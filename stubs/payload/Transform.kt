// Stand-ins for datatransport's Encoding (wrapping the real one) and Transformer (Transform) under invented names.
package payload

import com.google.android.datatransport.Transformer

class Encoding(@JvmField val encoding: com.google.android.datatransport.Encoding)

interface Transform : Transformer<Any?, Any?>
