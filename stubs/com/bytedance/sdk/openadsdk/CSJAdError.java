// Stand-in for the Pangle ad SDK's load error (com.bytedance.sdk.openadsdk.CSJAdError), which no
// registry here serves.
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
