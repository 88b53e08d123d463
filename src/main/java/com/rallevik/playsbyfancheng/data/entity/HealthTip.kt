/*
 * Two Serializable classes; a HealthTip holds HealthItems.
 */
package com.rallevik.playsbyfancheng.data.entity

import java.io.Serializable

/** A health tip: its title and the items that its detail page lists. */
class HealthTip(val title: String, val summary: String, val healthItem: List<HealthItem>) : Serializable

/**
 * Must stay Serializable, since serializing a HealthTip also serializes its items.
 */
class HealthItem(val title: String, val content: String) : Serializable
