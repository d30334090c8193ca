// Stand-in for datatransport's SQLiteEventStore under an invented name: its cursor Function (Query) and its protobuf
// encoding (DEFAULT_ENCODING).
package eventstore

import com.google.android.datatransport.Encoding

object EventStore {
    fun interface Query {
        fun apply(input: Any?): Any?
    }

    @JvmField val DEFAULT_ENCODING = payload.Encoding(Encoding.of("proto"))
}
