/*
 * Shows the "mine" page: a watch-history strip, links to full history and to all favourites, and a
 * native feed ad. History loads on resume, but only once the app-wide agreement has been accepted.
 * It also reloads whenever the view model's refresh signal fires, and each new history list is
 * pushed into the adapter. Tapping a history item passes the tapped drama and a default entry
 * source through DramaDetailActivity's static fields, then starts that activity. Clicks on the
 * history and all-favourites views open their activities, and all other ids go to the base
 * fragment.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.welsalia.base.arch.list.FragmentChangeObserver
import com.welsalia.common.module.mine.AhzyMineFragment
import com.welsalia.teenager.Teenager
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.data.constant.AdConstants
import com.rallevik.playsbyfancheng.databinding.FragmentMineBinding
import com.rallevik.playsbyfancheng.ui.activity.AllCollectActivity
import com.rallevik.playsbyfancheng.ui.activity.DramaDetailActivity
import com.rallevik.playsbyfancheng.ui.activity.HistoryActivity
import com.rallevik.playsbyfancheng.ui.activity.PayloadObserver
import com.rallevik.playsbyfancheng.ui.adapter.HistoryDramaAdapter
import com.rallevik.playsbyfancheng.util.observeAppLiveData
import com.rallevik.playsbyfancheng.util.autoLoadFeed
import com.rallevik.playsbyfancheng.util.setAdapterData
import com.rallevik.playsbyfancheng.util.setItemClickListener
import com.rallevik.playsbyfancheng.viewmodel.MineViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MineFragment : AhzyMineFragment() {

    override val viewModel: MineViewModel by viewModel()

    /**
     * The lazy delegate casts the base class's binding on first access and keeps that result, so
     * first access belongs after view creation.
     */
    private val mineBinding by lazy { binding as FragmentMineBinding }

    /**
     * Another handle to the same view model, resolved once on first use.
     */
    val mineViewModel by lazy { viewModel }

    private val historyAdapter by lazy { HistoryDramaAdapter(false) }

    override fun createEmptyView(): TextView {
        return TextView(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // A null agreement value counts as not accepted, so nothing loads until it is true.
        if (MyApplication.instance.appViewModel.agreementAccepted.value == true) {
            mineViewModel.loadHistoryDramas()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the layout's bound LiveData follow the view lifecycle. The fragment itself handles
        // the layout's clicks.
        mineBinding.lifecycleOwner = viewLifecycleOwner
        mineBinding.onClickListener = this
        mineBinding.viewModel = mineViewModel

        observeAppLiveData(
            { agreementAccepted },
            PayloadObserver(this, 3)
        )

        // 青少年模式
        Teenager.observeTeenagerMode(
            this,
            FragmentChangeObserver(this, 1)
        )

        // A change of teenager mode reloads the watch history.
        mineViewModel.mineIsRefresh.observe(viewLifecycleOwner, Observer { mineViewModel.loadHistoryDramas() })
        mineViewModel.historyDramas.observe(
            viewLifecycleOwner,
            Observer { list: List<DJXDrama?>? ->
                historyAdapter.setAdapterData(list)
            })
        mineBinding.rvHistory.adapter = historyAdapter
        // The position indexes the current history value. If that value is null, the tap is
        // ignored.
        historyAdapter.setItemClickListener { pos ->
            mineViewModel.historyDramas.value?.let { djxDramas ->
                DramaDetailActivity.drama = djxDramas[pos]
                DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                DramaDetailActivity.start(requireActivity())
            }
        }

        // Loads the "mine" native ad slot into the atnAd container.
        autoLoadFeed(AdConstants.AdOption.nativeAdMine, mineBinding.atnAd)
    }

    /**
     * Only the history and all-favourites ids are handled here. Any other id falls through to the
     * base class.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_history -> startActivity(Intent(requireActivity(), HistoryActivity::class.java))
            R.id.tv_all_collect -> startActivity(Intent(requireActivity(), AllCollectActivity::class.java))
            else -> super.onClick(v)
        }
    }
}
