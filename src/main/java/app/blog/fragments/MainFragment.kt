package app.blog.fragments

/** The main screen that the home menu opens: the home, as the start-up opens it. */
typealias MainFragment = HomeFragment
