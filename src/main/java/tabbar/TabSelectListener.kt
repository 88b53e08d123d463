/*
 * Maps FlycoTabLayout's callbacks to the app's own: onTabSelect forwards the position, while
 * onTabReselect drops the position and calls onTabReselected.
 */
package tabbar

import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * A tab bar listener in the app's own terms, handed to FlycoTabLayout as its OnTabSelectListener.
 */
interface TabSelectListener : OnTabSelectListener {
    fun onTabSelected(index: Int)

    fun onTabReselected()

    override fun onTabSelect(position: Int) = onTabSelected(position)

    override fun onTabReselect(position: Int) = onTabReselected()
}
