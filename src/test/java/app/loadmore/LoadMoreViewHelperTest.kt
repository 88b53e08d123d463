/*
 * Checks that LoadMoreViewHelper.showLoadMoreStatus leaves exactly one footer view visible per
 * status and sets the other three to GONE, through an anonymous subclass returning four plain
 * views held by one BaseViewHolder.
 */
package app.loadmore

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoadMoreViewHelperTest {

    @Test
    fun eachStatusShowsOnlyItsOwnFooterView() {
        val context = RuntimeEnvironment.getApplication()
        val views = List(4) { View(context) }
        val root = LinearLayout(context).apply { views.forEach { addView(it) } }
        val helper = object : LoadMoreViewHelper() {
            override fun getLoadingView(viewHolder: BaseViewHolder) = views[0]
            override fun getCompleteView(viewHolder: BaseViewHolder) = views[1]
            override fun getFailView(viewHolder: BaseViewHolder) = views[2]
            override fun getEndView(viewHolder: BaseViewHolder) = views[3]
        }
        val holder = BaseViewHolder(root)
        // The status order matches the views list, so index shown is the one expected VISIBLE; for
        // example Fail at index 2 gives GONE, GONE, VISIBLE, GONE.
        listOf(LoadMoreStatus.Loading, LoadMoreStatus.Complete, LoadMoreStatus.Fail, LoadMoreStatus.End)
            .forEachIndexed { shown, status ->
                helper.showLoadMoreStatus(holder, status)
                assertEquals(views.indices.map { if (it == shown) View.VISIBLE else View.GONE }, views.map { it.visibility })
            }
    }
}
