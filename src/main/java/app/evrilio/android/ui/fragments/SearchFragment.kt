package app.evrilio.android.ui.fragments

/** The search screen, as the category screens name it. */
typealias SearchFragment = app.blog.fragments.SearchFragment
