package myapps

/** What the my-apps view asks of the screen that shows it. */
interface MyAppsListener {
    fun setupListView()
    fun setupGridView()
    fun onAppClicked(amsItem: AmsItem)
    fun openWebsite()
    /**
     * onActionClick calls this by default, so overriding openMain changes the action button too.
     */
    fun openMain()
    fun clearSearch()
    fun onSearchQueryChanged(text: String)
    fun onEmptyAction()
    fun fetchAppList()

    /** The view's action button: opens the app without picking one from the list. */
    fun onActionClick() = openMain()
}
