// Stand-in for OAIDException of the Android_CN_OAID library (com.github.gzuliyujiang.oaid), which no
// registry here serves: the error an OAID lookup fails with.
package com.github.gzuliyujiang.oaid;

public class OAIDException extends RuntimeException {
    public OAIDException(String message) {
        super(message);
    }
}
