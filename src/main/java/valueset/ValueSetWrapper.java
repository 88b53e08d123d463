/*
 * Stores a SparseArray, null included, and wraps it on each valueSet call. A null array gives each
 * view its own empty array, so writes through one view do not reach another.
 */
package valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Wraps a keyed array, which may be null, as a value set.
 */
public class ValueSetWrapper {

    private final SparseArray<Object> array;

    public ValueSetWrapper(SparseArray array) {
        this.array = array;
    }

    public SparseValueSet valueSet() {
        return new ValueSetBuilder.ArrayValueSet(array);
    }

    public interface SparseValueSet extends ValueSet {
    }
}
