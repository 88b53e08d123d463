/*
 * Serves a fixed list of fragments as ViewPager2 pages, one per main tab, in the order given.
 */
package com.rallevik.playsbyfancheng.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The main tab pages, in tab order. */
class MainPageAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) : FragmentStateAdapter(activity) {
    override fun getItemCount() = fragments.size

    /**
     * Returns the list's own instance for each position.
     */
    override fun createFragment(position: Int) = fragments[position]
}
