package com.rallevik.playsbyfancheng.ui.fragment

import androidx.fragment.app.Fragment
import com.rallevik.playsbyfancheng.R

/** The theatre tab when review has passed. */
class TheaterListFragment : Fragment(R.layout.fragment_theater_list)
