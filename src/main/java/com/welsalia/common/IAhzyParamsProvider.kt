/*
 * AhzyApplication declares this contract, so every concrete application must supply these four
 * answers.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.StoreType
import com.welsalia.common.module.mine.shortcut.ShortcutConfig

/** What the framework asks of the app: its store, shortcuts, debug switch and version. */
interface IAhzyParamsProvider {
    fun getStoreType(): StoreType

    fun getShortcutConfig(): ShortcutConfig

    fun isDebug()

    fun getVersionCode(): Int
}
