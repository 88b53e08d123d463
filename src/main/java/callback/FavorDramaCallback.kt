/*
 * The shared Ref.IntRef is the only state linking a batch; each callback adds one to it and
 * compares it with dramas.size.
 */
package callback

import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.data.entity.FollowDrama
import com.rallevik.playsbyfancheng.viewmodel.AllCollectViewModel
import kotlin.jvm.internal.Ref

/**
 * One answer of the short-drama service to unfavouring one of [dramas]. [processed] is shared by
 * the callbacks of all of them: once every one is answered, the follow list reloads. A success
 * marks the deletion for the leave interstitial.
 */
class FavorDramaCallback(
    private val processed: Ref.IntRef,
    private val dramas: List<FollowDrama>,
    private val viewModel: AllCollectViewModel
) : IDJXService.IDJXCallback<Boolean> {
    override fun onResult(result: Boolean) {
        if (result) {
            MyApplication.instance.appViewModel.deleteFlag.value = true
        }
        answered()
    }

    /**
     * An error counts as an answer too, so one failure still lets the batch reach its total.
     */
    override fun onError(error: DJXError) {
        answered()
    }

    private fun answered() {
        processed.element++
        if (processed.element == dramas.size) {
            viewModel.loadFollowDramas()
        }
    }
}
