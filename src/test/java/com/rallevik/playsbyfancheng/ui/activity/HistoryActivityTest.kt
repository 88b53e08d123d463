/*
 * Checks that clearing the viewing history asks for confirmation and only empties the list on the
 * positive answer. Opening a drama's detail page once records it in the history, so the history
 * page starts with one row. deleteFlag on the app view model stays null after a cancelled clear
 * and turns true after a confirmed one.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.content.DialogInterface
import android.view.View
import com.rallevik.playsbyfancheng.AppTestSupport
import com.rallevik.playsbyfancheng.app.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest : AppTestSupport() {

    /** Clicks 清空 and answers the confirm dialog, which must ask 是否确认清空记录. */
    private fun HistoryActivity.clear(button: Int) {
        binding.tvClear.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("是否确认清空记录"), texts(dialog.findViewById<View>(android.R.id.custom)!!))
        dialog.getButton(button).performClick()
        settle()
    }

    @Test
    fun clearingAsksFirstThenEmptiesTheListAndMarksTheDeletion() {
        startApp()
        // Setting the static drama and opening its detail page records 逆风少年 in the history.
        DramaDetailActivity.drama = catalogue()[2]
        open(DramaDetailActivity::class.java)
        val page = open(HistoryActivity::class.java)
        assertEquals("逆风少年", texts(page.binding.rvHistory).first())
        val deleteFlag = MyApplication.instance.appViewModel.deleteFlag
        // Cancelling keeps the single row and leaves deleteFlag unset.
        page.clear(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, page.binding.rvHistory.adapter!!.itemCount)
        assertNull(deleteFlag.value)
        page.clear(DialogInterface.BUTTON_POSITIVE)
        assertEquals(0, page.binding.rvHistory.adapter!!.itemCount)
        assertEquals(true, deleteFlag.value)
    }
}
