package app.pagelist.ui

/** The page of the list a screen shows ("1" for the first). */
class PageListState {
    /**
     * Stored as a string, starting at "1".
     */
    var page: String = "1"
}
