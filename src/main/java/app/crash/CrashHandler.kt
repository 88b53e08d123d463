package app.crash

/**
 * Any exception thrown by the filter or the previous handler is swallowed, so this handler never
 * rethrows.
 */
class CrashHandler : Thread.UncaughtExceptionHandler {

    var defaultHandler: Thread.UncaughtExceptionHandler? = null
    var filter: ((Thread, Throwable) -> Boolean)? = null

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            // A filter returning true consumes the exception; otherwise it goes to the previous handler.
            if (filter?.invoke(t, e) == true) return

            defaultHandler?.uncaughtException(t, e)
        } catch (_: Throwable) {
        }
    }

}
