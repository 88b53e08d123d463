package app.cloudmessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the given array and map references as passed; headers stays null with the two-argument
 * constructor.
 */
public final class ResponseWrapper {
    public final int code;
    public Map<String, String> headers;
    public final byte[] body;

    public ResponseWrapper(int i, byte[] bArr) {
        this.code = i;
        this.body = bArr;
    }

    public ResponseWrapper(int i, HashMap hashMap, byte[] bArr) {
        this.code = i;
        this.headers = hashMap;
        this.body = bArr;
    }
}
