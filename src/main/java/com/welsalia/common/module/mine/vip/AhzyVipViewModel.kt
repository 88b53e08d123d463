/*
 * Holds the VIP page's state: the goods parsed lazily from a bundled JSON asset, the current
 * selection, and a VIP LiveData seeded from the stored flag.
 */
package com.welsalia.common.module.mine.vip

import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.data.bean.GoodInfoWrap
import org.json.JSONArray

/** The VIP page's ViewModel: the goods on offer, the selected one, and whether the user is VIP. */
open class AhzyVipViewModel : BaseViewModel() {

    /** The goods from the catalogue, the asset ahzy_vip_goods.json. */
    val goods: List<GoodInfoWrap> by lazy {
        // Each entry needs a string id, a string name and a numeric price. A malformed entry
        // throws JSONException and a missing asset throws IOException, both on the first access to
        // goods.
        val array = JSONArray(context.assets.open("ahzy_vip_goods.json").bufferedReader().use { it.readText() })
        (0 until array.length()).map { i ->
            array.getJSONObject(i).let { GoodInfoWrap(it.getString("id"), it.getString("name"), it.getDouble("price")) }
        }
    }

    val selectedGood = MutableLiveData<GoodInfoWrap?>()

    /**
     * Read once, when the view model is built; later changes arrive only through writes to value.
     */
    val isVip = MutableLiveData(AhzyVipFragment.isVip(context))
}
