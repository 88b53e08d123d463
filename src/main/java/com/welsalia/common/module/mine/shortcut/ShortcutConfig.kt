package com.welsalia.common.module.mine.shortcut

/** The three ids that the app's shortcuts use. */
data class ShortcutConfig(val firstId: String, val secondId: String, val thirdId: String)
