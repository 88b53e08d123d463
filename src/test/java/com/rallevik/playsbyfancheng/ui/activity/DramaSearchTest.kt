/*
 * Drives the drama search page: typing a keyword, tapping search, opening a result, and the
 * keyword history. search() fills the keyword field, clicks the search button and settles so
 * results are drawn before they are read. The history test runs four searches on one page, then
 * opens a fresh page, which has to read the history kept from the earlier one.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.os.Looper
import com.rallevik.playsbyfancheng.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DramaSearchTest : AppTestSupport() {

    private fun DramaSearchActivity.search(keyword: String) {
        binding.etKeyword.setText(keyword)
        binding.tvSearch.performClick()
        settle()
    }

    /**
     * Reads the visible texts of the result list; each result contributes its title and then its
     * description.
     */
    private fun DramaSearchActivity.results() = texts(binding.rvDrams)

    @Test
    fun aSearchListsTheResultsAndAResultTapOpensTheDetail() {
        startApp()
        // past the two minutes that interstitials keep between them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        val page = open(DramaSearchActivity::class.java)
        assertInterstitialOn(page)
        // The hot list holds six dramas before any search is made.
        assertEquals(6, page.binding.rvHotDrams.adapter!!.itemCount)
        page.search("茶馆")
        // Only 月下茶馆 matches "茶馆", so the list shows its title followed by its description.
        assertEquals(listOf("月下茶馆", "老茶馆的新掌柜在一壶壶茶里听尽街坊的悲欢。"), page.results())
        page.binding.rvDrams.tap(0)
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        // The tapped drama is handed over through the static DramaDetailActivity.drama, not
        // through the intent.
        assertEquals("月下茶馆", DramaDetailActivity.drama?.title)
    }

    @Test
    fun theHistoryKeepsEachKeywordOnceNewestFirstAndATapSearchesIt() {
        startApp()
        open(DramaSearchActivity::class.java).apply {
            search("少年")
            search("茶馆")
            // Searching "少年" again moves it to the front instead of adding a second entry.
            search("少年")
            // A keyword of only spaces is not recorded, which is why the history holds two
            // entries.
            search("  ")
        }
        val page = open(DramaSearchActivity::class.java)
        assertEquals(listOf("少年", "茶馆"), texts(page.binding.rvHistory))
        // Row 1 is the older keyword, "茶馆"; tapping it fills the field and runs the search again.
        page.binding.rvHistory.tap(1)
        assertEquals("茶馆", page.binding.etKeyword.text.toString())
        assertEquals("月下茶馆", page.results().first())
    }
}
