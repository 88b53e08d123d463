/*
 * Holds a SparseArray and returns a new ArrayValueSet view over it, typed as ValueCursor, from
 * each cursor call. The views share a non-null array, so later changes to it show through them.
 * DEFAULT_HANDLER is ValueSetBuilder.DEFAULT_CALLBACK.
 */
package valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

/**
 * Reads a keyed array through a cursor.
 */
public class ValueReader {

    public static final Function<SparseArray<Object>, Object> DEFAULT_HANDLER = ValueSetBuilder.DEFAULT_CALLBACK;

    private final SparseArray<Object> array;

    public ValueReader(SparseArray<Object> array) {
        this.array = array;
    }

    public ValueCursor cursor() {
        return new ValueSetBuilder.ArrayValueSet(array);
    }

    public interface ValueCursor extends ValueSet {
    }
}
