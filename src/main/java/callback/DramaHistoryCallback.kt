/*
 * Assigns the answered list to historyDramas as it is, so an empty answer replaces any earlier
 * list rather than keeping it.
 */
package callback

import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.rallevik.playsbyfancheng.viewmodel.MineViewModel

/**
 * Puts the watch history that the short-drama service answers into the Mine page's list.
 */
class DramaHistoryCallback(private val viewModel: MineViewModel) : IDJXService.IDJXCallback<List<DJXDrama>> {
    override fun onResult(result: List<DJXDrama>) {
        viewModel.historyDramas.value = result
    }
}
