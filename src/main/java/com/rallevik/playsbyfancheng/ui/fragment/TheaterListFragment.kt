/*
 * Pages between the hot drama list and the mini videos, with one label for each, and triggers the
 * drama load through the MainViewModel shared with the activity.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.ui.adapter.HomePageAdapter
import com.rallevik.playsbyfancheng.viewmodel.MainViewModel

/**
 * The theatre tab when review has passed: the hot dramas and the mini videos, one label each.
 */
class TheaterListFragment : Fragment(R.layout.fragment_theater_list) {

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager>(R.id.vp_theater)
        // Both pages are new instances each time the view is created; index 0 is the hot list and
        // index 1 the mini videos.
        pager.adapter = HomePageAdapter(childFragmentManager, listOf(HotDramaListFragment(), LittleVideoFragment()))
        view.findViewById<TextView>(R.id.tv_hot).setOnClickListener { pager.currentItem = 0 }
        view.findViewById<TextView>(R.id.tv_little).setOnClickListener { pager.currentItem = 1 }
        loadDramasWhenReady(this, mainViewModel)
    }

    companion object {
        /** Loads the hot dramas into [mainViewModel] once the short-drama SDK has started. */
        fun loadDramasWhenReady(fragment: Fragment, mainViewModel: MainViewModel) {
            // Uses the view lifecycle, so it must be called from onViewCreated or later. LiveData
            // hands a new observer the current value, so a flag that is already true loads at
            // once. The load runs again each time the view is recreated or the flag turns true
            // again.
            MyApplication.instance.appViewModel.shortDramaReady.observe(fragment.viewLifecycleOwner) { ready ->
                if (ready) mainViewModel.loadDramaList()
            }
        }
    }
}
