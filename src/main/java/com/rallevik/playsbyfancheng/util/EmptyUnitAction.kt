/*
 * A shared no-argument callback that does nothing, for optional actions.
 */
package com.rallevik.playsbyfancheng.util

object EmptyUnitAction : () -> Unit {
    override fun invoke() {}
}
