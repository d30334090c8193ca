package app.evrilio.android.network

/** The settings and cached lists, as the category screens name them. */
typealias APIData = network.SettingsManager
