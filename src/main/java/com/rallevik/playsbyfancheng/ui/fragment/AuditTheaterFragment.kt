/*
 * Shows only the hot drama list inside fl_audit and loads the dramas once the short-drama SDK is
 * ready.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.viewmodel.MainViewModel

/**
 * The theatre tab while the app is in review: the drama list alone.
 */
class AuditTheaterFragment : Fragment(R.layout.fragment_audit_theater) {

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager restores the fragment itself, so adding another would
        // stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fl_audit, HotDramaListFragment()).commit()
        }
        TheaterListFragment.loadDramasWhenReady(this, mainViewModel)
    }
}
