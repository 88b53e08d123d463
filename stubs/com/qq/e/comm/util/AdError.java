// Stand-in for the GDT (Tencent) ad SDK's error (com.qq.e.comm.util.AdError), which no registry here
// serves; nothing reads it.
package com.qq.e.comm.util;

/**
 * Holds no error code or message, unlike the SDK's AdError, which gives them through getErrorCode
 * and getErrorMsg.
 */
public class AdError {
}
