package utils

import android.content.Context
import app.evrilio.android.network.models.login.LoginData
import com.google.gson.Gson
import prefs.PrefsUtil

object SettingsUtils {
    /** A settings flag is set only when it is exactly 1. */
    fun isDisabledFlag(flag: Int?): Boolean = flag == 1

    fun hasLoginData(context: Context): Boolean = loginData(context) != null

    /** The saved answer of the last login ("login_data"), with the user's access token. */
    fun loginData(context: Context): LoginData? =
        PrefsUtil.getString(context, "login_data").takeIf { it != "0" }?.let { Gson().fromJson(it, LoginData::class.java) }
}
