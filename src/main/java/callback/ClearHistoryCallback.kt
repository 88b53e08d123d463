/*
 * The reload runs on either result, so the list is reloaded even when the clear fails.
 */
package callback

import com.bytedance.sdk.djx.IDJXService
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.viewmodel.HistoryViewModel

/**
 * After the short-drama service has cleared the watch history, marks the deletion for the leave
 * interstitial and reloads the history page's list.
 */
class ClearHistoryCallback(private val viewModel: HistoryViewModel) : IDJXService.IDJXCallback<Boolean> {
    override fun onResult(result: Boolean) {
        if (result) {
            // A false result leaves deleteFlag unchanged rather than setting it to false.
            MyApplication.instance.appViewModel.deleteFlag.value = true
        }
        viewModel.loadHistoryDramas()
    }
}
