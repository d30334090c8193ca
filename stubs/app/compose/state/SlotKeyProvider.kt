// Stand-in for compose-foundation's internal LazyLayoutItemContentFactory: getContentType gives an item key's content type.
package app.compose.state

fun interface SlotKeyProvider {
    fun getContentType(key: Any?): Any?
}
