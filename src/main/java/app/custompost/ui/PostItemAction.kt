package app.custompost.ui

class PostItemAction(
    val item: PostItemId,
    val adapter: PostListAdapter
) : Function0<Unit> {

    /**
     * Does nothing whether or not callbacks is set.
     */
    override fun invoke() {
        if (adapter.callbacks != null) {
            // callbacks are present, but no action is bound to the item
        }
    }

}
