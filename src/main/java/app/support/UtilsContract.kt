package app.support

/** Marks the app's holders of shared helper functions. */
interface UtilsContract
