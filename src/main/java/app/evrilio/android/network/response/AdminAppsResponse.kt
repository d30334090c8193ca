package app.evrilio.android.network.response

import myapps.AmsItem

/** One page of the admin's apps. */
class AdminAppsResponse(val apps: List<AmsItem>?)
