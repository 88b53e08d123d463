/*
 * Builds and reads the int-keyed SparseArray. A builder collects values through chained puts, and
 * build wraps that same array in an ArrayValueSet. The view reads the array with type checks and
 * defaults instead of throwing. The static callback returns zero values based on a class stored
 * under -99999985, and the function constants of the other classes point to it.
 */
package valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

import bridge.EventValues;
import sparse.SparseArrayWrapper;

/**
 * Builds the keyed SparseArray that travels between the SDK shell and its plug-in, and gives the
 * one read view over such an array (ArrayValueSet).
 */
public class ValueSetBuilder {

    /** Stands in for a null peer: answers the zero value of the class at -99999985. */
    public static final Function<SparseArray<Object>, Object> DEFAULT_CALLBACK = ValueSetBuilder::zeroValue;

    /**
     * The same object as DEFAULT_CALLBACK, under another name.
     */
    public static final Function<SparseArray<Object>, Object> FALLBACK = DEFAULT_CALLBACK;

    /**
     * Built over null, so it gets its own empty array and every read returns the default.
     */
    public static final ValueSet EMPTY_VALUES = new ArrayValueSet(null);

    public final SparseArray<Object> array;

    public ValueSetBuilder(SparseArray array) {
        // A null array is replaced, so put never meets a null array; a given array is used as it
        // is, not copied.
        this.array = array != null ? array : new SparseArray<>();
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray<>());
    }

    public ValueSetBuilder put(int key, Object value) {
        // A later put with the same key replaces the earlier value.
        array.put(key, value);
        return this;
    }

    public ValueSetBuilder putString(int key, String value) {
        // The typed puts only route to put, and the type is checked on reading, so putInt(5, 3)
        // followed by stringValue(5, "x") gives "x".
        return put(key, value);
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        return put(key, value);
    }

    public ValueSetBuilder putInt(int key, int value) {
        return put(key, value);
    }

    public ValueSetBuilder putObject(int key, Object value) {
        return put(key, value);
    }

    /**
     * The view shares this builder's array, so puts made after build show up in it.
     */
    public ArrayValueSet build() {
        return new ArrayValueSet(array);
    }

    /**
     * 0 for a primitive number class, false for boolean, null for anything else (boxed classes
     * included).
     */
    private static Object zeroValue(SparseArray<Object> array) {
        // The class is compared by identity, so int.class gives 0 while Integer.class gives null;
        // a missing array or key also gives null.
        Object cls = array == null ? null : array.get(-99999985);
        if (cls == int.class) return 0;
        if (cls == long.class) return 0L;
        if (cls == float.class) return 0f;
        if (cls == double.class) return 0d;
        if (cls == boolean.class) return false;
        return null;
    }

    public interface SparseValueSet extends ValueSet {
    }

    /**
     * The read view over a keyed array, under every name its callers use. A Supplier value is read
     * through its get(), unless a Supplier is what is asked for. A value that is absent or of
     * another type reads as the default.
     */
    public static class ArrayValueSet implements ValueSet, PluginValueSet, SparseValueSet,
            ValueSetWrapper.SparseValueSet, ValueReader.ValueCursor, DbHelper.Cursor,
            SparseArrayWrapper.Reader, EventValues.EventReader {

        private final SparseArray<Object> array;

        public ArrayValueSet(SparseArray<Object> array) {
            this.array = array != null ? array : new SparseArray<>();
        }

        private Object value(int key) {
            Object value = array.get(key);
            // A Supplier is called on every read, not just once, and its result is returned as the
            // value.
            return value instanceof Supplier ? ((Supplier<?>) value).get() : value;
        }

        @Override
        public int intValue(int key, int defaultValue) {
            Object value = value(key);
            // Any Number type is accepted and narrowed: a stored Long of 5000000000 reads as
            // 705032704, and a Double of 3.7 reads as 3.
            return value instanceof Number ? ((Number) value).intValue() : defaultValue;
        }

        @Override
        public long longValue(int key) {
            Object value = value(key);
            // longValue and doubleValue take no default and fall back to 0.
            return value instanceof Number ? ((Number) value).longValue() : 0L;
        }

        @Override
        public float floatValue(int key, float defaultValue) {
            Object value = value(key);
            return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
        }

        @Override
        public double doubleValue(int key) {
            Object value = value(key);
            return value instanceof Number ? ((Number) value).doubleValue() : 0d;
        }

        @Override
        public boolean booleanValue(int key, boolean defaultValue) {
            Object value = value(key);
            // Only a Boolean counts; the string "true" gives the default.
            return value instanceof Boolean ? (Boolean) value : defaultValue;
        }

        @Override
        public String stringValue(int key, String defaultValue) {
            Object value = value(key);
            return value instanceof String ? (String) value : defaultValue;
        }

        @Override
        public <T> T objectValue(int key, Class<T> cls) {
            // When a Supplier or a subtype of it is asked for, the raw value is returned without
            // calling it. For a primitive class such as int.class, isInstance is always false, so
            // the result is null.
            Object value = Supplier.class.isAssignableFrom(cls) ? array.get(key) : value(key);
            return cls.isInstance(value) ? cls.cast(value) : null;
        }

        @Override
        public SparseArray<Object> sparseArray() {
            // The live array, not a copy; writes through it show in every view over that array.
            return array;
        }
    }
}
