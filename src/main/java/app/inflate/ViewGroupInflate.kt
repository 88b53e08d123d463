/*
 * Inflates a layout with this group's layout params but does not attach it, so the caller adds the
 * view itself.
 */
package app.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate2(@LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(context).inflate(
        layoutResId, this, false
    );

}
