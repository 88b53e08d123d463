/*
 * Covers deleting followed dramas on the all-collect page in edit mode. openEditing favours the
 * first two catalogue dramas through DJXSdk before opening the page, so the page's view model
 * loads two follows. deleteSelected clicks 删除, checks the dialog text and confirms, then settles
 * so the reload lands before the assertions. The tests check the deleted case, the
 * nothing-selected case and a partly failing unfavour, and read the shared deleteFlag to see
 * whether a deletion was reported.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.rallevik.playsbyfancheng.AppTestSupport
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.data.entity.FollowDrama
import com.rallevik.playsbyfancheng.viewmodel.AllCollectViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AllCollectActivityTest : AppTestSupport() {

    /**
     * A getter, because MyApplication.instance is only usable after startApp has run inside the
     * test.
     */
    private val deleteFlag get() = MyApplication.instance.appViewModel.deleteFlag

    /** Starts the app with 归来之日 and 月下茶馆 followed, and opens the page in edit mode. */
    private fun openEditing(): AllCollectActivity {
        startApp()
        catalogue().take(2).forEach { DJXSdk.service().favorDrama(it.id, true) {} }
        val page = open(AllCollectActivity::class.java)
        page.binding.tvEdit.performClick()
        return page
    }

    /** Clicks 删除 and confirms the dialog, which must ask 是否删除选中收藏. */
    private fun AllCollectActivity.deleteSelected() {
        binding.tvDelete.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The custom view must hold exactly one text, the question, and no other texts.
        assertEquals(listOf("是否删除选中收藏"), texts(dialog.findViewById<View>(android.R.id.custom)!!))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /**
     * Titles are read from the view model's followDramaList rather than from the views, so they
     * reflect what was loaded.
     */
    private fun AllCollectActivity.titles() =
        (getViewModel() as AllCollectViewModel).followDramaList.value!!.map { it.data.title }

    @Test
    fun theSelectedFollowsAreRemovedAndTheListReloads() {
        val page = openEditing()
        // The page lists the two follows in reverse order of favouring.
        assertEquals(listOf("月下茶馆", "归来之日"), page.titles())
        // Tapping row 0 selects 月下茶馆 in edit mode.
        page.binding.rvFollow.tap(0)
        page.deleteSelected()
        assertEquals(listOf("归来之日"), page.titles())
        // The remaining row shows its title and the "未选中" state, so the reloaded list starts with
        // nothing selected.
        assertEquals(listOf("归来之日", "未选中"), texts(page.binding.rvFollow))
        assertEquals(true, deleteFlag.value)
    }

    @Test
    fun withNoneSelectedItOnlyToasts() {
        val page = openEditing()
        page.deleteSelected()
        assertEquals("您还没有选择剧集", ShadowToast.getTextOfLatestToast())
        // With nothing selected the list keeps both follows and deleteFlag is never set.
        assertEquals(2, page.titles().size)
        assertNull(deleteFlag.value)
    }

    @Test
    fun aFailedUnfavourStillReloadsTheList() {
        val page = openEditing()
        val vm = page.getViewModel() as AllCollectViewModel
        // Id 9999 is not in the catalogue, so unfavouring it fails while the real follow is
        // removed.
        val unknown = DJXDrama().apply { id = 9999; title = "不在片库" }
        // Replaces the list with the first follow and the unknown drama, both wrapped with
        // selection set to true.
        vm.followDramaList.value = vm.followDramaList.value!!.take(1).map { FollowDrama(it.data, MutableLiveData(true)) } +
            FollowDrama(unknown, MutableLiveData(true))
        page.deleteSelected()
        // The reload still happens and shows only 归来之日, the follow that was never selected.
        assertEquals(listOf("归来之日"), page.titles())
    }
}
