// Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding), which no registry
// here serves. It finds the hand-written binding class that data binding would generate for a
// layout (fragment_mine -> <package>.databinding.FragmentMineBinding), first in the app's package,
// then in the framework's (com.welsalia.common), and calls its static inflate.
package androidx.databinding

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

object DataBindingUtil {

    @JvmStatic
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean
    ): T {
        val inflate = bindingClass(inflater.context, layoutId).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        return inflate.invoke(null, inflater, parent, attachToParent) as T
    }

    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        val binding = inflate<T>(activity.layoutInflater, layoutId, null, false)
        activity.setContentView(binding.root)
        return binding
    }

    /**
     * The library finds bindings through its generated DataBinderMapper; this finds the class by
     * name from the layout entry, in two packages only, and throws IllegalArgumentException
     * otherwise.
     */
    private fun bindingClass(context: Context, layoutId: Int): Class<*> {
        val entry = context.resources.getResourceEntryName(layoutId)
        val name = entry.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
        for (pkg in listOf(context.packageName, "com.welsalia.common")) {
            try {
                return Class.forName("$pkg.databinding.$name", true, context.classLoader)
            } catch (e: ClassNotFoundException) {
                // try the next package
            }
        }
        throw IllegalArgumentException("no binding class $name for layout $entry")
    }
}
