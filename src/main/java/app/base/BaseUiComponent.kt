/*
 * Base for a UI piece that names its layout and sets up its views, holding two lazily built item
 * lists and a context assigned after construction.
 */
package app.base

import android.content.Context
import androidx.annotation.LayoutRes

abstract class BaseUiComponent<T> {


    val primaryItems by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Any>() }
    val secondaryItems by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Any>() }

    lateinit var context: Context
    @LayoutRes
    abstract fun getLayoutId():Int
    abstract fun initView()
}
