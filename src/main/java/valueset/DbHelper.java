/*
 * A singleton whose valueSet returns a new, empty ArrayValueSet on each call, so callers never
 * share writes through it. NULL_FUNCTION is ValueSetBuilder.DEFAULT_CALLBACK itself, read when the
 * class initializes.
 */
package valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

/**
 * The shared empty values of the plug-in handlers, and the Function that stands in for a null
 * peer.
 */
public class DbHelper {

    public static final Function<SparseArray<Object>, Object> NULL_FUNCTION = ValueSetBuilder.DEFAULT_CALLBACK;

    private static final DbHelper INSTANCE = new DbHelper();

    public static DbHelper instance() {
        return INSTANCE;
    }

    /** A new empty value set on each call. */
    public PluginValueSet valueSet() {
        return new ValueSetBuilder.ArrayValueSet(new SparseArray<>());
    }

    /**
     * ArrayValueSet implements this, so its views can be typed as a Cursor.
     */
    public interface Cursor extends ValueSet {
    }
}
