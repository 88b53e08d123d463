// Stand-in for Umeng's debug log helper (com.umeng.commonsdk.debug.UMLogUtils), which no registry here
// serves: makeUrl(title) gives the text that its log lines link, which is the title itself here.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {}

    public static String makeUrl(String title) {
        return title;
    }
}
