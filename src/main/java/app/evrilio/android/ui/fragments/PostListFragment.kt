package app.evrilio.android.ui.fragments

/** The posts of a category: the post list screen. */
typealias PostListFragment = app.blog.fragments.ContentListFragment
