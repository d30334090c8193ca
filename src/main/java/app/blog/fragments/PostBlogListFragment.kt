package app.blog.fragments

/** The posts of a tag: the post list screen. */
typealias PostBlogListFragment = ContentListFragment
