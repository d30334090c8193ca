package app.evrilio.android.network.models

/** A filter chosen on a list screen; nothing reads it yet. */
class ValueListFilter
