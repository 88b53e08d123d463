/*
 * Opens the detail page when the SDK asks to enter a drama. It writes the drama and the entry
 * source captured at construction into DramaDetailActivity's static fields, then starts that
 * activity from the fragment's host activity.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import android.content.Context
import com.bytedance.sdk.djx.IDJXDramaDetailDelegate
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.rallevik.playsbyfancheng.ui.activity.DramaDetailActivity

class DramaEnterDelegate(
    val enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom,
    val fragment: DramaFragment,
) : IDJXDramaDetailDelegate {

    override fun onEnter(
        context: Context?,
        drama: DJXDrama?,
        index: Int,
    ) {
        // The fields are set before start so they are in place at launch. The index argument is
        // not used.
        DramaDetailActivity.drama = drama
        DramaDetailActivity.enterFrom = this@DramaEnterDelegate.enterFrom
        DramaDetailActivity.start(fragment.requireActivity())
    }
}
