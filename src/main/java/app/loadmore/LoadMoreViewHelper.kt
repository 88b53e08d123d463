/*
 * Shows the list footer in one of four load-more states by making one of four views visible and
 * hiding the rest. Subclasses say where each view sits in the holder. showLoadMoreStatus calls all
 * four getters on every change, so the views must already exist in that holder.
 */
package app.loadmore

import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal abstract class LoadMoreViewHelper {

    companion object {

        /**
         * GONE rather than INVISIBLE, so hidden views take no space in the footer.
         */
        private fun setViewVisible(view: View, isVisible: Boolean) {
            view.apply {
                visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Each getter should return its own view: if two return the same one, the later call in a
     * branch wins, e.g. under Loading a loading view shared with the end view ends hidden.
     */
    abstract fun getLoadingView(viewHolder: BaseViewHolder): View
    abstract fun getCompleteView(viewHolder: BaseViewHolder): View
    abstract fun getFailView(viewHolder: BaseViewHolder): View
    abstract fun getEndView(viewHolder: BaseViewHolder): View

    /**
     * Each branch sets all four views, so the result depends only on the new status and never on
     * the one shown before.
     */
    fun showLoadMoreStatus(holder: BaseViewHolder, loadMoreStatus: LoadMoreStatus) {
        when (loadMoreStatus) {
            LoadMoreStatus.Loading -> {
                setViewVisible(getLoadingView(holder), true)
                setViewVisible(getCompleteView(holder), false)
                setViewVisible(getFailView(holder), false)
                setViewVisible(getEndView(holder), false)
            }

            LoadMoreStatus.Complete -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getCompleteView(holder), true)
                setViewVisible(getFailView(holder), false)
                setViewVisible(getEndView(holder), false)
            }

            LoadMoreStatus.End -> {

                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getCompleteView(holder), false)
                setViewVisible(getFailView(holder), false)
                setViewVisible(getEndView(holder), true)
            }

            LoadMoreStatus.Fail -> {

                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getCompleteView(holder), false)
                setViewVisible(getFailView(holder), true)
                setViewVisible(getEndView(holder), false)
            }
        }
    }

}
