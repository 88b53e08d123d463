// Stand-in for the ad SDK's own RecyclerView copy (com.bytedance.sdk.component.widget.recycler.RecyclerView),
// which no registry here serves: b() is the label that its error messages carry.
package com.bytedance.sdk.component.widget.recycler;

/**
 * The ad SDK's RecyclerView is a ViewGroup, but this stub extends Object. So super.toString() in
 * b() gives only Object's class name and hash, not a view's text.
 */
public class RecyclerView {
    public String b() {
        return " " + super.toString();
    }
}
