/*
 * Base for item binders: a subclass makes its view holder and loads its data, while `context` is
 * set from outside, and `getContext` throws until that has happened.
 */
package app.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

abstract class BaseItemBinder<T, VH : BaseViewHolder> {

    @JvmField
    var context: Context? = null

    /**
     * Both lists are created on first access with no locking, so they are meant to be touched from
     * one thread only.
     */
    @JvmField
    val childItems: Lazy<ArrayList<Any?>> = lazy(LazyThreadSafetyMode.NONE) { ArrayList() }
    @JvmField
    val footerItems: Lazy<ArrayList<Any?>> = lazy(LazyThreadSafetyMode.NONE) { ArrayList() }

    abstract fun createViewHolder(): BaseViewHolder
    abstract fun initData()

    fun getContext(): Context{
        return context ?: throw IllegalStateException(
            "This $this has not been attached to BaseBinderAdapter yet.\n" +
            "                    You should not call the method before onCreateViewHolder()."
        )
    }
}
