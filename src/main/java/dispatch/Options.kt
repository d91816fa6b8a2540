package dispatch

/**
 * Per-dispatch settings; none are set by the app.
 */
class Options
