/*
 * Tests the main page's dialogs: the exit confirmation on back, and the 给个好评 flow on the Mine tab,
 * which shows a reward ad. goodComment opens Mine, taps 给个好评 and then 去好评, advances the clock by a
 * given number of seconds and closes the ad. Watching long enough switches the ad options'
 * appStatus to "AUDITING" and stores a preference flag; closing early changes neither.
 */
package com.welsalia.common.module.main

import android.content.Context
import android.os.Looper
import com.rallevik.playsbyfancheng.AppTestSupport
import com.rallevik.playsbyfancheng.ui.activity.MainActivity
import com.welsalia.common.util.AdOptionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainDialogsTest : AppTestSupport() {

    /**
     * Looked up on every call, because the latest dialog changes between steps.
     */
    private fun dialogRoot() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun backAsksBeforeLeaving() {
        val main = openMain("PASSED")
        main.onBackPressed()
        assertTrue(shows(dialogRoot(), "确定要退出应用吗？"))
        // 取消 dismisses the dialog and the page stays open.
        clickText(dialogRoot(), "取消")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        // A second back press shows the dialog again; 退出 finishes the page.
        clickText(dialogRoot(), "退出")
        assertTrue(main.isFinishing)
    }

    /** Mine's 给个好评, then 去好评: the reward ad shows; [watchSeconds] later it is closed. */
    private fun goodComment(watchSeconds: Long): MainActivity {
        val main = openMain("PASSED")
        tapTab(main, 3)
        clickText(main.window.decorView, "给个好评")
        val comment = ShadowDialog.getLatestDialog()
        clickText(dialogRoot(), "去好评")
        // Advancing the looper's clock stands for the time the reward ad was watched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(watchSeconds))
        clickText(dialogRoot(), "关闭")
        assertFalse(comment.isShowing)
        return main
    }

    @Test
    fun goodCommentWatchedTurnsTheAppToAuditing() {
        // Six seconds counts as watched; one second, in the next test, does not.
        val main = goodComment(watchSeconds = 6)
        assertEquals("AUDITING", AdOptionStore.adOptionInfo?.appStatus)
        assertTrue(main.getSharedPreferences(main.packageName, Context.MODE_PRIVATE)
            .getBoolean("sp_user_is_auditor_after_good_comment", false))
    }

    @Test
    fun goodCommentAdClosedEarlyChangesNothing() {
        val main = goodComment(watchSeconds = 1)
        assertEquals("PASSED", AdOptionStore.adOptionInfo?.appStatus)
        // contains() rather than a false value: closing early must not write the key at all.
        assertFalse(main.getSharedPreferences(main.packageName, Context.MODE_PRIVATE)
            .contains("sp_user_is_auditor_after_good_comment"))
    }
}
