/*
 * Shows one row for the complaint type. Tapping it opens a popup from a layout, bound by
 * ComplaintTypeBinder with the shared LiveData and the type table, and the row's text follows
 * complaintType.
 */
package com.welsalia.common.module.mine.vip.service.complaint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.R
import com.welsalia.common.module.addRow
import com.welsalia.common.module.pageColumn
import popup.DownloadConfig

/** The complaint page: its type row opens a popup of the complaint types (ComplaintTypeBinder). */
class AhzyVipServiceComplaintFragment : Fragment() {

    /** The chosen complaint type, a key of [TYPES]; none at first. */
    val complaintType = MutableLiveData<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val (page, column) = pageColumn(requireContext(), "投诉")
        val typeRow = column.addRow("")
        typeRow.setOnClickListener {
            DownloadConfig(typeRow).show(R.layout.ahzy_dialog_complaint_pop, ComplaintTypeBinder(complaintType, this, TYPES))
        }
        // A key that is not in TYPES shows 请选择, the same as no choice.
        complaintType.observe(viewLifecycleOwner) { type -> typeRow.text = "投诉类型：" + (TYPES[type] ?: "请选择") }
        // A LiveData with no value never calls its observer, so the first text is set by hand.
        if (complaintType.value == null) typeRow.text = "投诉类型：请选择"
        return page
    }

    companion object {
        /**
         * linkedMapOf keeps insertion order, so iteration yields keys 1, 2, 3 and 4 in that order.
         */
        val TYPES = linkedMapOf(1 to "扣费问题", 2 to "会员权益未生效", 3 to "退款问题", 4 to "其他")
    }
}
