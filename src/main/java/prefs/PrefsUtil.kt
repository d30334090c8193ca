/*
 * Reads, removes and writes strings in one private SharedPreferences file; writes go through
 * apply, so they are queued and not yet on disk when the call returns.
 */
package prefs

import android.content.Context

/**
 * All three functions share this one file name.
 */
private const val PREFS = "CMS_SHARED_PREFERENCES"

object PrefsUtil {
    /** The stored value, or "0" when the key is absent. */
    fun getString(context: Context, key: String): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "0") ?: "0"

    fun clearPref(context: Context, key: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key).apply()
    }
}

fun Context.saveString(value: String, key: String) {
    getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
}
