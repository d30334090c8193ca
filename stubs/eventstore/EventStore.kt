// Stand-in for datatransport's SQLiteEventStore under an invented name: its cursor Function (Query).
package eventstore

object EventStore {
    fun interface Query {
        fun apply(input: Any?): Any?
    }
}
