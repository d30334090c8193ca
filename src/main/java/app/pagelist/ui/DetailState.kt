package app.pagelist.ui

/** The action box the detail view shows, with its label. */
class DetailState(var title: String?)
