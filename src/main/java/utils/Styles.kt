package utils

import android.content.Context
import prefs.PrefsUtil
import prefs.saveString
import theme.AppColors
import theme.AppTheme

/** Saves [style] as the appearance ("appTheme": "Light", "Dark" or "Default") and applies it. */
fun applyStyle(style: AppTheme.BorderStyle, context: Context) {
    // DARK becomes "Dark": lowercased, then the first letter upper-cased, to match
    // applySavedStyle's cases.
    context.saveString(style.name.lowercase().replaceFirstChar { it.uppercase() }, "appTheme")
    applySavedStyle(context)
}

/** Applies the saved appearance to the app's colours (no choice yet: light). */
fun applySavedStyle(context: Context) {
    // An absent key reads as "0" and falls through to LIGHT.
    AppColors.themeMode = when (PrefsUtil.getString(context, "appTheme")) {
        "Dark" -> AppTheme.BorderStyle.DARK
        "Default" -> AppTheme.BorderStyle.DEFAULT
        else -> AppTheme.BorderStyle.LIGHT
    }
}
