package app.evrilio.android.network.response

import app.custompost.ui.PostItemId

/** A post of a paged post list, as the content list screen receives it. */
typealias Content = PostItemId
