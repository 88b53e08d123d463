// Stand-in for the data-binding runtime (androidx.databinding), which no registry here serves:
// the base of the hand-written *Binding classes. Each binding holds its inflated root and the
// lifecycle owner that its LiveData variables are observed with.
package androidx.databinding

import android.view.View
import androidx.lifecycle.LifecycleOwner

abstract class ViewDataBinding(val root: View) {
    open var lifecycleOwner: LifecycleOwner? = null

    /**
     * Empty here; the library's evaluates pending binding expressions.
     */
    open fun executePendingBindings() {}
}
