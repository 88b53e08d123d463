/*
 * Shows one VIP service question with its answer on the shared page column, both taken from the
 * fragment's arguments.
 */
package com.welsalia.common.module.mine.vip.service.qa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welsalia.common.module.addRow
import com.welsalia.common.module.mine.vip.service.AhzyVipServiceQa
import com.welsalia.common.module.pageColumn

/** One question of the VIP service and its answer, from the "ahzy_vip_service_qa" argument. */
class AhzyVipServiceQaFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val qa = requireArguments().getSerializable("ahzy_vip_service_qa") as AhzyVipServiceQa
        val (page, column) = pageColumn(requireContext(), "常见问题")
        // The question row is raised from addRow's 15 to 17 so it stands apart from the answer.
        column.addRow(qa.question).textSize = 17f
        column.addRow(qa.answer)
        return page
    }
}
