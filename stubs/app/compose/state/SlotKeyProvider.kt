// Stand-in for compose-foundation's internal LazyLayoutItemContentFactory: b gives an item key's content type.
package app.compose.state

fun interface SlotKeyProvider {
    fun b(key: Any?): Any?
}
