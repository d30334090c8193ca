package network

import app.evrilio.android.network.response.settingsResponse.AppMonetizationData

/** Orders ad slots by position; slots without one go last. */
class AppMonetizationComparator : Comparator<AppMonetizationData> {
    /**
     * A null position counts as Int.MAX_VALUE, so it ties with a slot placed at MAX_VALUE.
     */
    override fun compare(a: AppMonetizationData, b: AppMonetizationData): Int =
        (a.position ?: Int.MAX_VALUE).compareTo(b.position ?: Int.MAX_VALUE)
}
