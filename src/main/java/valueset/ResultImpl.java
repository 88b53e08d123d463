/*
 * An immutable Result: the constructor stores success, code, message and values as given, without
 * checks, and each accessor returns its field. Nothing ties success to code, so any pairing is
 * allowed, and values may be null.
 */
package valueset;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * A plug-in call's result: success flag, code, message and values.
 */
public class ResultImpl implements Result {
    private final boolean success;
    private final int code;
    private final String message;
    private final ValueSet values;

    public ResultImpl(boolean success, int code, String message, ValueSet values) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.values = values;
    }

    @Override
    public int code() {
        return code;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String message() {
        return message;
    }

    @Override
    public ValueSet values() {
        return values;
    }
}
