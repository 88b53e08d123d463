/*
 * Holds a report's JSON and its Header, copying a value from the header under the "header" key
 * whenever setHeader is called. merge deep-merges one JSONObject into another.
 */
package json;

import com.apm.insight.entity.Header;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A crash report's payload: its JSON data and the header attached to it, which the data holds
 * under "header".
 */
public class JsonMerger {
    public JSONObject json = new JSONObject();

    private Header header;

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
        }
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
        // A null header stores null, which removes the "header" key.
        put("header", header == null ? null : header.OooO00o);
    }

    /**
     * Merges src into dst: where both hold an object under a key, the objects are merged in turn;
     * any other value of src replaces dst's.
     */
    public static void merge(JSONObject dst, JSONObject src) {
        // A null on either side makes merge do nothing.
        if (dst == null || src == null) {
            return;
        }
        Iterator<String> keys = src.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = src.opt(key);
            Object existing = dst.opt(key);
            try {
                // For example, dst {a:{x:1,y:2}} merged with src {a:{y:3},b:4} gives
                // {a:{x:1,y:3},b:4}; if dst held a:5, src's object would replace it.
                if (value instanceof JSONObject && existing instanceof JSONObject) {
                    merge((JSONObject) existing, (JSONObject) value);
                } else {
                    // When dst lacks the key, src's nested object is stored by reference, so later
                    // changes to it show in dst.
                    dst.put(key, value);
                }
            } catch (JSONException e) {
            }
        }
    }
}
