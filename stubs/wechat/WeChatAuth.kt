// Stand-in for WeChat sign-in (the WeChat open SDK's authorization), which no registry here serves:
// a plain sign-in stand-in. Each request is answered on the main thread, as WeChat answers once the
// user confirms, with a new one-time authorization code.
package wechat

import android.content.Context
import android.os.Handler
import java.util.UUID

/**
 * Always answers with a code, whereas real WeChat sign-in can also report a denial or cancel.
 */
object WeChatAuth {

    fun authorize(context: Context, callback: (code: String) -> Unit) {
        Handler(context.mainLooper).post { callback(UUID.randomUUID().toString()) }
    }
}
