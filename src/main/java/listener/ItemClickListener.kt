/*
 * One callback per tap; item may be null, so implementations must handle missing data.
 */
package listener

import android.view.View

/** A tap on a list item: [itemView] is the item's view, [view] the view tapped in it, [item] its data. */
interface ItemClickListener {
    fun onItemClick(itemView: View, view: View, item: Any?)
}
