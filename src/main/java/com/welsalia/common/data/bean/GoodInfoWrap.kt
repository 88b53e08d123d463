/*
 * Pairs a VIP good's fixed data with an observable selected flag for data binding.
 */
package com.welsalia.common.data.bean

import androidx.databinding.ObservableBoolean

/** A VIP good on the VIP page, with whether it is the selected one. */
class GoodInfoWrap(val id: String, val name: String, val price: Double) {
    val select = ObservableBoolean(false)
}
