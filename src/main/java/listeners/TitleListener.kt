package listeners

/** Told by the paging sources when the first page cannot be loaded. */
interface TitleListener {
    fun onLoadError() {}
}
