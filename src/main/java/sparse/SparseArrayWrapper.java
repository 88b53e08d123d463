/*
 * Keeps a SparseArray, which may be null, and hands out a new ArrayValueSet view over it as a
 * Reader on each call. All views of a non-null array share it, so later changes to the array show
 * through them. A null array gives each view its own empty one.
 */
package sparse;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

import valueset.ValueSetBuilder;

/**
 * Reads a keyed array through a reader.
 */
public class SparseArrayWrapper {

    public static final Function<SparseArray<Object>, Object> DEFAULT_FUNCTION = ValueSetBuilder.DEFAULT_CALLBACK;

    private final SparseArray<Object> array;

    public SparseArrayWrapper(SparseArray<Object> array) {
        this.array = array;
    }

    public Reader reader() {
        return new ValueSetBuilder.ArrayValueSet(array);
    }

    public interface Reader extends ValueSet {
    }
}
