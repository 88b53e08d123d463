/*
 * Wraps a title and two icon ints as a CustomTabEntity.
 */
package com.rallevik.playsbyfancheng.data.entity

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * Takes the unselected icon before the selected one, the reverse of the getter order.
 */
class TabEntity(
    private val title: String,
    private val unselectedIcon: Int,
    private val selectedIcon: Int
) : CustomTabEntity {
    override fun getTabTitle() = title
    override fun getTabSelectedIcon() = selectedIcon
    override fun getTabUnselectedIcon() = unselectedIcon
}
