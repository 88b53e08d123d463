/*
 * Gathers stateless static helpers that build strings, create and style views, copy maps and fill
 * sparse arrays for UI code. Several take a caller's StringBuilder, append to it and return its
 * full text, so the caller's builder keeps the change.
 */
package app.util;

import app.task.Logger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.az.h;
import com.bytedance.sdk.dp.proguard.i.b;
import com.bytedance.sdk.openadsdk.core.oq.dr;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.jvm.functions.Function1;

public final class UiHelper {

    public static String joinWithValues(String prefix, int a, String mid, int b) {
        return new StringBuilder(prefix).append(a).append(mid).append(b).toString();
    }

    public static int applyBackgroundColor(String colorHex, GradientDrawable drawable, Context context, float dp) {
        // parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for text it cannot read. The returned int is computed from
        // context and dp only.
        drawable.setColor(Color.parseColor(colorHex));
        return dr.qp(context, dp);
    }

    public static ImageView createImageView(Context context, int id) {
        ImageView v = new ImageView(context);
        v.setId(id);
        return v;
    }

    public static Object getMapValue(b key, Map map) {
        // Looks up by the result of the key's h(), not by the key itself; a missing entry gives
        // null for standard maps.
        return map.get(key.h());
    }

    public static Object invokeCharAt(CharSequence seq, int index, Function1 lambda) {
        // The char is boxed to Character for the lambda, and an index outside the sequence throws.
        return lambda.invoke(seq.charAt(index));
    }

    public static Object invokeByteAt(byte[] bytes, int index, Function1 lambda) {
        // Masking to 0..255 turns a byte of -1 into 255; that text always parses, so the lambda
        // never gets null.
        return lambda.invoke(kotlin.text.UStringsKt.toUByteOrNull(String.valueOf(bytes[index] & 0xFF)));
    }

    public static Object getFromEnd(List list, int endOffset) {
        // An endOffset of 1 gives the last element; 0, or a value above the size, throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - endOffset);
    }

    public static String prependInt(int n, String str) {
        // The int is printed in decimal before str, so 3 and px give 3px.
        return n + str;
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
        // Each part goes through string conversion, so an unset adapter or layout manager prints
        // as null.
        sb.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return sb.toString();
    }

    public static String concatFile(String prefix, File file, String suffix) {
        return new StringBuilder(prefix).append(file).append(suffix).toString();
    }

    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String appendLongChar(StringBuilder sb, long n, char c) {
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder buildStringBuilder(String prefix, int n, String suffix) {
        return new StringBuilder(prefix).append(n).append(suffix);
    }

    public static StringBuilder newStringBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static LinkedHashMap copyToLinkedMap(Map src) {
        LinkedHashMap m = new LinkedHashMap();
        // Copies entries in the source's iteration order; it is a shallow copy, so later changes
        // to src are not seen.
        m.putAll(src);
        return m;
    }

    public static void styleTextView(TextView v, TextUtils.TruncateAt ellipsize, int maxLines, String colorHex, int sizeUnit, float size) {
        // ellipsize picks where truncated text shows its ellipsis once maxLines is exceeded;
        // sizeUnit is a TypedValue unit such as sp.
        v.setEllipsize(ellipsize);
        v.setMaxLines(maxLines);
        v.setTextColor(Color.parseColor(colorHex));
        v.setTextSize(sizeUnit, size);
    }

    public static void putSparseArrayEntries(int valueA, SparseArray map, int keyA, int keyB, Class valueB, int valueC, int keyC) {
        // Values of different types share one raw SparseArray. A repeated key keeps only the last
        // put, so keyC wins if it equals keyA or keyB.
        map.put(keyA, valueA);
        map.put(keyB, valueB);
        map.put(keyC, valueC);
    }

    public static void putValueFromConfig(h config, HashMap map, String key) {
        map.put(key, config.J());
    }

    public static void logMap(String prefix, Map map) {
        // The map renders through its toString, so a map holding a to 1 appends {a=1}.
        Logger.log(new StringBuilder(prefix).append(map).toString());
    }
}
