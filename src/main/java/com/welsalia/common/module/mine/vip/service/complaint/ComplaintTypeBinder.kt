/*
 * Fills the popup's root LinearLayout with one centered TextView per map entry, in the map's
 * iteration order. Each view gets an observer and a click listener built from the same shared
 * LiveData and its entry key, so selection state flows through that one LiveData.
 */
package com.welsalia.common.module.mine.vip.service.complaint

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.welsalia.common.databinding.AhzyDialogComplaintPopBinding
import kotlin.jvm.functions.Function2
import popup.DownloadConfig

class ComplaintTypeBinder(
    private val data: MutableLiveData<Int>,
    private val fragment: AhzyVipServiceComplaintFragment,
    private val map: Map<Int, String>
) : Function2<AhzyDialogComplaintPopBinding, DownloadConfig?, Unit> {

    override fun invoke(binding: AhzyDialogComplaintPopBinding, config: DownloadConfig?) {
        map.entries.forEach { pair ->
            (binding.root as LinearLayout).addView(TextView(fragment.requireContext()).also {
                it.text = pair.value
                it.textSize = 14f
                //观察数据变化
                val owner = it.findViewTreeLifecycleOwner() ?: fragment.viewLifecycleOwner
                // The observer's lifetime follows the view tree owner if one is found, else the
                // fragment's view lifecycle. The TextView is not added to the layout yet at this
                // point, so the fallback is the usual case.
                data.observe(
                    owner, ComplaintTypeObserver(it, data, pair.key)
                )
                it.gravity = Gravity.CENTER
                it.setOnClickListener(ComplaintTypeClickListener(data, pair.key, config))
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0).apply {
                // Zero height plus weight 1 splits the root's height equally among entries when
                // the root is vertical. For example, three entries get a third each.
                weight = 1f
            })
        }
        // Takes the LiveData value at bind time, which is null if none is set yet.
        binding.viewModel = data.value
    }

}
