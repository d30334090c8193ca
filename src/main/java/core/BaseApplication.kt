package core

import android.app.Application
import androidx.work.Configuration

/** The app's Application base; MainApplication adds its start-up work. WorkManager starts on demand, in the app's own process. */
open class BaseApplication : Application(), Configuration.Provider {
    /**
     * A new Configuration is built each time this is read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setDefaultProcessName(packageName).build()
}
