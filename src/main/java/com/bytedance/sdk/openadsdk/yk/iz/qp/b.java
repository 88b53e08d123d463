/*
 * Converts values in both directions between the handler side and the API side. The handler side
 * uses SparseArrays, Functions and the class tokens Function.class and SparseArray.class. The API
 * side uses ValueSet, Result and Bridge. iz, qp and the private b go from handler to API, wrapping
 * Functions in iz_2 or nr and turning SparseArrays into ValueSets recursively. b(Object), yo and
 * b(Result) go the other way, wrapping Bridges in qp_2, ValueSets in b_2 and EventListeners in yo.
 * A Result travels as a SparseArray with -999900 code, -999901 message, -999902 values and -999903
 * success. All methods are static and keep no state.
 */
package com.bytedance.sdk.openadsdk.yk.iz.qp;

import app.util.ViewFactory;
import app.util.LayoutHelper;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.yk.iz.b_2;
import com.bytedance.sdk.openadsdk.yk.iz.nr;
import com.bytedance.sdk.openadsdk.yk.iz.qp_2;
import com.bytedance.sdk.openadsdk.yk.iz.yo;
import com.bytedance.sdk.openadsdk.yk.iz_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import valueset.ResultImpl;
import valueset.ValueSetBuilder;

public class b {

    /**
     * Reads the four Result keys with defaults 0, null and false. When no values array is present,
     * iz returns null and an empty ValueSet is used instead, so the Result always has values.
     */
    public static Result b(SparseArray<Object> result) {
        if (result == null) return null;
        ValueSetBuilder.SparseValueSet values = LayoutHelper.buildFromArray(result);
        int code = values.intValue(-999900, 0);
        String message = values.stringValue(-999901, null);
        boolean success = values.booleanValue(-999903, false);
        SparseArray<Object> valueSet = values.objectValue(-999902, SparseArray.class);
        ValueSet converted = iz(valueSet);
        if (converted == null) {
            converted = ValueSetBuilder.create().build();
        }
        return new ResultImpl(success, code, message, converted);
    }

    /**
     * Every entry goes through the private b so nested values are converted. When the array is an
     * iz_2, the extra array from its b() is converted after the main entries.
     */
    public static ValueSet iz(SparseArray<Object> values) {
        if (values == null) return null;
        ValueSetBuilder builder = ValueSetBuilder.create();
        for (int i = 0; i < values.size(); i++) {
            int key = values.keyAt(i);
            b(builder, key, values.get(key));
        }

        if (values instanceof iz_2) {
            SparseArray<Object> extValues = ((iz_2) values).b();
            if (extValues != null && extValues.size() > 0) {
                for (int i = 0; i < extValues.size(); i++) {
                    int key = extValues.keyAt(i);
                    b(builder, key, extValues.get(key));
                }
            }
        }
        return builder.build();
    }

    /**
     * Converts a Map's values from handler to API side and keeps the keys. The value must be a Map
     * or the cast throws. Unlike iz(Object), nested Lists and Maps are copied unchanged, and class
     * tokens are swapped: Function.class becomes Bridge.class and SparseArray.class becomes
     * ValueSet.class.
     */
    public static Object qp(Object value) {
        Map map = (Map) value;
        Map<Object, Object> ret = new HashMap<>();
        map.forEach(new BiConsumer<Object, Object>() {
            @Override
            public void accept(Object key, Object newObj) {
                if (newObj instanceof Function) {
                    // functions marked with -99999981 get the nr wrapper
                    if (newObj instanceof LongSupplier
                            && ((LongSupplier) newObj).getAsLong() == -99999981L
                    ) {
                        ret.put(key, new nr((Function<SparseArray<Object>, Object>) newObj));
                    } else {
                        ret.put(key, new com.bytedance.sdk.openadsdk.yk.iz.iz_2((Function<SparseArray<Object>, Object>) newObj));
                    }
                } else if (newObj instanceof SparseArray) {
                    ret.put(key, iz((SparseArray<Object>) newObj));
                } else if (newObj == Function.class) {
                    ret.put(key, Bridge.class);
                } else if (newObj == SparseArray.class) {
                    ret.put(key, ValueSet.class);
                } else {
                    ret.put(key, newObj);
                }
            }
        });
        return ret;
    }

    /**
     * Mirrors qp in the handler direction: Bridges become qp_2, ValueSets become b_2 and
     * EventListeners become yo. Bridge.class and ValueSet.class turn back into their handler
     * tokens, and anything else is copied as is.
     */
    public static Object yo(Object value) {
        Map map = (Map) value;
        Map<Object, Object> ret = new HashMap<>();
        map.forEach(new BiConsumer<Object, Object>() {
            @Override
            public void accept(Object key, Object newObj) {
                if (newObj instanceof Bridge) {
                    ret.put(key, new qp_2((Bridge) newObj));
                } else if (newObj instanceof ValueSet) {
                    ret.put(key, new b_2<>((ValueSet) newObj));
                } else if (newObj instanceof EventListener) {
                    ret.put(key, new yo((EventListener) newObj));
                } else if (newObj == Bridge.class) {
                    ret.put(key, Function.class);
                } else if (newObj == ValueSet.class) {
                    ret.put(key, SparseArray.class);
                } else {
                    ret.put(key, newObj);
                }
            }
        });
        return ret;
    }

    /**
     * Converts one entry into the builder. The Function test comes first, so a value that is both
     * a Function and a Supplier is wrapped as a bridge and is never treated as a lazy value.
     */
    private static void b(ValueSetBuilder builder, int key, Object value) {
        if (value instanceof Function) {
            if (value instanceof LongSupplier
                    && ((LongSupplier) value).getAsLong() == -99999981L
            ) {
                builder.put(key, new nr((Function<SparseArray<Object>, Object>) value));
            } else {
                builder.put(key, new com.bytedance.sdk.openadsdk.yk.iz.iz_2((Function<SparseArray<Object>, Object>) value));
            }
        } else if (value instanceof SparseArray) {
            // key -99999979 holds a nested Result
            if (key == -99999979) {
                builder.put(key, b((SparseArray<Object>) value));
            } else {
                builder.put(key, iz((SparseArray<Object>) value));
            }
        } else if (value instanceof Supplier
                && !(value instanceof Function)
                && !(value instanceof ValueSet)) {
            // The Supplier is wrapped lazily: each get() calls the original and converts its
            // result with iz(Object) at that time, so building reads nothing from it.
            builder.put(key, new Supplier<Object>() {
                @Override
                public Object get() {
                    return iz(((Supplier<?>) value).get());
                }
            });
        } else if (value instanceof List) {
            List list = (List) value;
            // Only the first element decides. If it is a Function, every element is cast and
            // wrapped as iz_2. An empty list, or one whose first element is anything else, is
            // stored as given.
            if (list.isEmpty() || !(list.get(0) instanceof Function)) {
                builder.put(key, value);
            } else {
                ArrayList<com.bytedance.sdk.openadsdk.yk.iz.iz_2> functionBridges = new ArrayList<>();
                for (Object o : list) {
                    functionBridges.add(new com.bytedance.sdk.openadsdk.yk.iz.iz_2((Function<SparseArray<Object>, Object>) o));
                }
                builder.put(key, functionBridges);
            }
        } else if (value instanceof Map) {
            // Maps are converted by qp, which converts only one level deep.
            builder.put(key, qp(value));
        } else {
            builder.put(key, value);
        }
    }

    /**
     * Converts a single reply value from handler to API side. Unlike the private b, it never makes
     * nr wrappers and leaves Suppliers as they are. Values that match no branch, including null,
     * are returned unchanged.
     */
    public static Object iz(Object value) {
        Object actual = value;
        if (value instanceof Function) {
            actual = new com.bytedance.sdk.openadsdk.yk.iz.iz_2((Function<SparseArray<Object>, Object>) value);
        } else if (value instanceof SparseArray) {
            actual = iz((SparseArray<Object>) value);
        } else if (value instanceof List) {
            List list = (List) value;
            if (!list.isEmpty() && list.get(0) instanceof Function) {
                ArrayList<com.bytedance.sdk.openadsdk.yk.iz.iz_2> ret = new ArrayList<>();
                for (Object o : list) {
                    ret.add(new com.bytedance.sdk.openadsdk.yk.iz.iz_2((Function<SparseArray<Object>, Object>) o));
                }
                actual = ret;
            }
        } else if (value instanceof Map) {
            actual = qp(value);
        } else if (value == Function.class) {
            actual = Bridge.class;
        } else if (value == SparseArray.class) {
            actual = ValueSet.class;
        }
        return actual;
    }

    /**
     * Asks the handler for its values with action -99999986 and SparseArray.class, as yo.values
     * does. A null handler or a reply that is not a SparseArray gives a new empty array, so
     * callers never get null.
     */
    public static SparseArray<Object> b(Function<SparseArray<Object>, Object> handler) {
        if (handler == null) {
            return new SparseArray<>();
        }
        SparseArray<Object> info = new SparseArray<>();
        ViewFactory.putArrayEntries(-99999986,
                info, -99999987, -99999985, SparseArray.class);
        Object initInfo = handler.apply(info);
        if (initInfo instanceof SparseArray) {
            return (SparseArray<Object>) initInfo;
        }
        return new SparseArray<>();
    }

    /**
     * Converts one API-side value for the handler. For lists, as in iz(Object), only the first
     * element decides whether every element is wrapped as qp_2. Otherwise the list is returned as
     * is.
     */
    public static Object b(Object o) {
        if (o instanceof Bridge) {
            return new qp_2((Bridge) o);
        } else if (o instanceof ValueSet) {
            return new b_2<>((ValueSet) o);
        } else if (o instanceof List) {
            List list = (List) o;
            if (!list.isEmpty() && list.get(0) instanceof Bridge) {
                List ret = new ArrayList();
                for (Object item : list) {
                    ret.add(new qp_2((Bridge) item));
                }
                return ret;
            }
            return o;
        } else if (o instanceof Map) {
            return yo(o);
        } else if (o == Bridge.class) {
            return Function.class;
        } else if (o == ValueSet.class) {
            return SparseArray.class;
        } else {
            return o;
        }
    }

    /**
     * Flattens a Result under the same four keys that b(SparseArray) reads back. The values are
     * passed on through b_2 rather than converted entry by entry.
     */
    public static SparseArray<Object> b(Result result) {
        if (result == null) return null;
        SparseArray<Object> ret = new SparseArray<>();
        ret.put(-999900, result.code());
        ret.put(-999901, result.message());
        ret.put(-999903, result.isSuccess());
        ret.put(-999902, new b_2<>(result.values()));
        return ret;
    }
}
