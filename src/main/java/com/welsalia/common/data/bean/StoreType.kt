/*
 * A single store value, returned by getStoreType of the params provider.
 */
package com.welsalia.common.data.bean

/** The app store that this build is published to. */
enum class StoreType {
    ERMA
}
