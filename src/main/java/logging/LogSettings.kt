package logging

import a1.Logger

/** True while the app's debug logging is on (see [Logger.setDebug]). */
val isLogEnabled: Boolean
    get() = Logger.isDebug
