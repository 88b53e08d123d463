/*
 * Opens the drama a caller left in the companion's drama field and plays it in the short-drama
 * SDK's detail widget. onCreate seeds the episode counters from the drama's index and builds the
 * widget config with an unlock listener and a page listener. It then puts the widget's fragment
 * into fl_detail, and onDestroy releases the widget. On each page change, episodeIndex and
 * currentDramaIndex are updated before the wrapped listener sees the change.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ads2.DramaDetailListener
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.viewmodel.DramaDetailViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Plays the episodes of [drama] in the short-drama SDK's detail widget.
 */
class DramaDetailActivity : FragmentActivity() {

    val viewModel: DramaDetailViewModel by viewModel()

    val continuousUnlock = MutableStateFlow(false)

    /** The episode shown, from 1. */
    val episodeIndex = MutableStateFlow(1)

    /** The episode shown before the current one, where a refused unlock goes back to. */
    var currentDramaIndex = 1

    var widget: IDJXWidget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no drama set, the activity finishes before any layout or widget is made.
        val selected = drama ?: return finish()
        setContentView(R.layout.activity_drama_detail)
        episodeIndex.value = selected.index
        // Never below 1: index 5 gives 4, and index 1 gives max(1, 0) = 1.
        currentDramaIndex = maxOf(1, selected.index - 1)
        val config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, -1, DramaUnlockListener(this))
        // Keeps episodeIndex on the episode shown (position counts from 0), and currentDramaIndex on
        // the one before it, before the page listener runs.
        config.listener(object : DramaDetailListener(DramaPageListener(this)) {
            override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
                // Example: on episode 3, a move to position 4 sets currentDramaIndex to 3 and
                // episodeIndex to 5. A repeat of the same position leaves currentDramaIndex as it
                // was.
                if (episodeIndex.value != position + 1) currentDramaIndex = episodeIndex.value
                episodeIndex.value = position + 1
                super.onDJXPageChange(position, map)
            }
        })
        widget = DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams.obtain(selected, enterFrom, config))
        widget?.let {
            // commitAllowingStateLoss lets the swap go through even when the activity's state has
            // already been saved.
            supportFragmentManager.beginTransaction().replace(R.id.fl_detail, it.fragment).commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        widget?.destroy()
    }

    companion object {
        /** The drama to open; set before [start]. */
        var drama: DJXDrama? = null

        /**
         * The value lasts across launches, so each caller sets it together with drama.
         */
        var enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT

        fun start(context: Context) {
            context.startActivity(Intent(context, DramaDetailActivity::class.java))
        }
    }
}
