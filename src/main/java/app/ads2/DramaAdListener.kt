package app.ads2

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

/**
 * The short-drama SDK's ad listener; it reports nothing that the app forwards.
 */
class DramaAdListener(private val listener: IDJXAdListener?) : IDJXAdListener()
