// Stand-in for Tencent's MMKV key-value store (com.tencent.mmkv.MMKV), whose native store no
// registry here serves: initialize makes the root directory that the store keeps its files in.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/**
 * Only makes rootDir and returns it; the real MMKV.initialize also loads its native library.
 */
public final class MMKV {

    private MMKV() {
    }

    /** Creates rootDir if needed and returns it. */
    public static String initialize(Context context, String rootDir) {
        new File(rootDir).mkdirs();
        return rootDir;
    }
}
