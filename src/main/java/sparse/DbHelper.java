/*
 * Exposes ValueSetBuilder.DEFAULT_CALLBACK again; reading it initializes ValueSetBuilder, so both
 * fields hold the same function object.
 */
package sparse;

import android.util.SparseArray;

import java.util.function.Function;

import valueset.ValueSetBuilder;

/**
 * The Function that the senders use for a null peer.
 */
public class DbHelper {

    public static final Function<SparseArray<Object>, Object> DEFAULT_FUNCTION = ValueSetBuilder.DEFAULT_CALLBACK;
}
