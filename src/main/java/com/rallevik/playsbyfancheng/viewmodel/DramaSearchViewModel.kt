/*
 * Drives the drama search screen: hot dramas are requested once at construction, and doSearch
 * records the trimmed keyword in a persisted history before querying the SDK. The history is
 * stored in SharedPreferences as a JSON array of strings and mirrored into searchHistoryList.
 */
package com.rallevik.playsbyfancheng.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.welsalia.base.arch.BaseViewModel
import org.json.JSONArray

class DramaSearchViewModel : BaseViewModel() {
    /** Results for the last keyword searched. */
    val dramaList = MutableLiveData<List<DJXDrama>>()
    val hotDramaList = MutableLiveData<List<DJXDrama>>()
    /** Keywords searched, newest first; kept across runs. */
    val searchHistoryList = MutableLiveData<List<String?>>(readHistory())
    /** The keyword field's text (the layout binds it both ways). */
    val searchKeyword = MutableLiveData<String>()

    init {
        // The service may answer on its own thread, so the answer is posted to the main thread.
        DJXSdk.service().requestAllDrama(1, HOT_COUNT) { hotDramaList.postValue(it) }
    }

    /** Searches [searchKeyword] and puts it first in the history; a blank keyword does nothing. */
    fun doSearch() {
        val keyword = searchKeyword.value?.trim().orEmpty()
        if (keyword.isEmpty()) return
        // Moves the keyword to the front without duplicates and keeps at most ten: history [a, b,
        // c] plus a search for b gives [b, a, c].
        val history = (listOf(keyword) + readHistory().filter { it != keyword }).take(MAX_HISTORY)
        prefs().edit().putString(KEY_HISTORY, JSONArray(history).toString()).apply()
        searchHistoryList.value = history
        DJXSdk.service().searchDrama(keyword, 1, RESULT_COUNT) { dramaList.postValue(it) }
    }

    private fun prefs() = context.getSharedPreferences("drama_search", Context.MODE_PRIVATE)

    private fun readHistory(): List<String> {
        // With nothing saved the default is an empty array, giving an empty list.
        val array = JSONArray(prefs().getString(KEY_HISTORY, "[]"))
        return (0 until array.length()).map { array.getString(it) }
    }

    companion object {
        private const val KEY_HISTORY = "search_history"
        private const val MAX_HISTORY = 10
        private const val HOT_COUNT = 10
        private const val RESULT_COUNT = 20
    }
}
