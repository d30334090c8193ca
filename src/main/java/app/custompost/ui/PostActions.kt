package app.custompost.ui

/** The screen behind a post list's cards (PostListAdapter.callbacks). */
interface PostActions
