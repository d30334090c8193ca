package core

import android.app.Application

/** The app's Application base; MainApplication adds its start-up work. */
open class BaseApplication : Application()
