/*
 * Lists the VIP service questions, read from a JSON asset each time the view is created, as rows
 * handled by VipQaNavigator, followed by a row that opens the complaint page.
 */
package com.welsalia.common.module.mine.vip.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.vip.VipQaNavigator
import com.welsalia.base.util.IntentBuilder
import com.welsalia.common.module.addRow
import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintFragment
import com.welsalia.common.module.pageColumn
import org.json.JSONArray

/** The VIP service: the common questions (a tap opens the answer) and the complaint page. */
class AhzyVipServiceFragment : Fragment() {

    /**
     * Created with the fragment and shared by every question row.
     */
    private val navigator = VipQaNavigator()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val (page, column) = pageColumn(requireContext(), "会员服务")
        // The row is passed as both view arguments, and the whole AhzyVipServiceQa goes to the
        // navigator.
        questions().forEach { qa -> column.addRow(qa.question) { row -> navigator.onItemClick(row, row, qa) } }
        column.addRow("我要投诉") {
            IntentBuilder(requireContext()).startFragment(AhzyVipServiceComplaintFragment::class.java, null)
        }
        return page
    }

    /** The questions from the asset ahzy_vip_service_qa.json. */
    private fun questions(): List<AhzyVipServiceQa> {
        // Each object needs question and answer strings. A missing key throws JSONException and a
        // missing asset throws IOException, both while the view is being built.
        val array = JSONArray(requireContext().assets.open("ahzy_vip_service_qa.json").bufferedReader().use { it.readText() })
        return (0 until array.length()).map { i ->
            array.getJSONObject(i).let { AhzyVipServiceQa(it.getString("question"), it.getString("answer")) }
        }
    }
}
