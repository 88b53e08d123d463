/*
 * Copies the reference in ValueSetBuilder.DEFAULT_CALLBACK into its own constant when this class
 * initialises.
 */
package bridge;

import android.util.SparseArray;

import java.util.function.Function;

import valueset.ValueSetBuilder;

/**
 * The Function that the event senders use for a null handler.
 */
public class DbHelper {

    public static final Function<SparseArray<Object>, Object> DEFAULT_HANDLER = ValueSetBuilder.DEFAULT_CALLBACK;
}
