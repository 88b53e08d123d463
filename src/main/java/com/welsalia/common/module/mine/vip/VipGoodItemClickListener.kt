/*
 * Keeps one selected good in the VIP view model. Each click clears the previous item's select
 * flag, stores the clicked item and sets its flag.
 */
package com.welsalia.common.module.mine.vip

import android.view.View

import com.welsalia.common.data.bean.GoodInfoWrap

import adapter.OnItemClickListener

class VipGoodItemClickListener(private val fragment: AhzyVipFragment<*, *>) : OnItemClickListener {
    
    override fun onItemClick(itemView: View, view: View, item: Any?) {
        // The cast throws if the item is null or not a GoodInfoWrap.
        val goodItem = item as GoodInfoWrap
        val vm = fragment.viewModel
        // Deselect the previously selected good before selecting the clicked one
        vm.selectedGood.value?.apply { select.set(false) }
        // Clicking the already selected item clears its flag, then sets it again, so it stays
        // selected.
        vm.selectedGood.value = goodItem
        goodItem.select.set(true)
    }
}
