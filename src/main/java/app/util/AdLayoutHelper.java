/*
 * Collects unrelated static helpers for building strings, creating layouts and their params,
 * building sparse arrays, initializing SDK components and writing debug logs. The class holds no
 * fields, so each call is independent of the others.
 */
package app.util;

import android.content.Context;
import android.util.SparseArray;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.b.iz;
import com.bytedance.msdk.core.iz_2;
import com.bytedance.msdk.core.vt.vt;
import com.bytedance.msdk.iz.qp;
import com.bytedance.msdk.nr.f;
import com.bytedance.msdk.nr.qp_2;
import com.bytedance.sdk.dp.proguard.az.h;
import com.bytedance.sdk.openadsdk.yk.yo;
import com.kwad.sdk.core.d.c;

import java.util.HashMap;

import kotlin.UInt;
import kotlin.UShort;
import kotlin.UShortArray;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public final class AdLayoutHelper {

    public static StringBuilder buildMarkerString(String prefix, SimpleTypeMarker marker, String suffix) {
        // The marker is appended through String.valueOf, so a null marker yields the text null;
        // the builder is returned so callers can keep appending.
        return new StringBuilder(prefix).append(marker).append(suffix);
    }

    public static int addUnsigned(UInt receiver, int b) {
        // The value is read back from its unsigned decimal text into a signed int, so values above
        // Integer.MAX_VALUE turn negative. For example, 4294967295 parses to -1, and adding 2
        // gives 1. The sum wraps on overflow.
        return Integer.parseUnsignedInt(receiver.toString()) + b;
    }

    public static SparseArray buildSparseArray(int keyA, Class valueA) {
        return yo.b().b(keyA).b(valueA).iz();
    }

    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int anchor, int target) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        // anchor is a RelativeLayout rule verb and target is the id that rule refers to, such as a
        // sibling to sit below.
        lp.addRule(anchor, target);
        return lp;
    }

    public static RelativeLayout createRelativeLayout(Context context, int id) {
        RelativeLayout layout = new RelativeLayout(context);
        // The id lets sibling rules, such as those built by createLayoutParams, refer to this
        // layout.
        layout.setId(id);
        return layout;
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        // Changes the caller's builder and returns its whole content, not just the appended part.
        return sb.toString();
    }

    public static Object invokeUShortAt(short[] array, int index, Function1 block) {
        // The short is masked to 0..65535 and round-tripped through decimal text, so -1 becomes
        // 65535. The parse cannot fail in that range, so block never receives null. An index
        // outside the array throws.
        return block.invoke(kotlin.text.UStringsKt.toUShortOrNull(String.valueOf(array[index] & 0xFFFF)));
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder buildWithLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void logHexValue(int value, StringBuilder sb, String tag) {
        // The hex has no 0x prefix or padding, and a negative value shows its two's-complement
        // form, so -1 appends ffffffff.
        sb.append(Integer.toHexString(value));
        c.d(tag, sb.toString());
    }

    public static void initializeSdk(com.bytedance.msdk.nr.yo dpConfig, iz adConfig, vt capabilities, qp extra, HashMap perfMap, com.bytedance.msdk.nr.yo swanConfig, HashMap mapCache) {
        // The two calls run in this order; if the first throws, the second never runs.
        f.b(dpConfig, adConfig, capabilities, extra, perfMap);
        qp_2.b(iz_2.getContext(), swanConfig, mapCache);
    }

    public static void putAdConfig(h config, HashMap map, String key) {
        map.put(key, config.aj().i());
    }

    public static String stateName(int state) {
        if (state == 1) {
            return "INITIALIZE";
        }
        if (state == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (state == 3) {
            return "DECODE_DATA";
        }
        // Any value other than 1, 2 or 3, including 0, returns the literal text null rather than a
        // null reference.
        return "null";
    }

    public static void logBoolean(String prefix, boolean value, String tag) {
        // The boolean renders as true or false directly after the prefix.
        c.d(tag, new StringBuilder(prefix).append(value).toString());
    }
}
