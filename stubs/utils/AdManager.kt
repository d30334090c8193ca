// Stand-in for the ad service the screens ask for ads (ads are not rebuilt here): it never has an ad to show.
package utils

import android.app.Activity

class AdManager(private val activity: Activity) {
    fun isAdEnabled(): Boolean = false
}
