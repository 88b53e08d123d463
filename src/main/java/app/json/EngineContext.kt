package app.json

import android.os.Handler
import android.os.Looper
import app.log.BaseLogger
import com.bytedance.bdtracker.OooO0OO

/**
 * Holds the tracker engine together with a main-thread handler and the logger of its app log.
 */
class EngineContext(val engine: OooO0OO) {

    /**
     * Posted work runs on the main thread, whichever thread builds this.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val appLogSink: BaseLogger

    init {
        val appLog = engine.OooO0Oo
        // Read once at construction and never re-read afterwards.
        appLogSink = appLog.logger
    }

}
