/*
 * Decides whether an event key passes a list filter and prunes that event's parameters in place.
 * Subclasses decide what set membership means through isKeyListed and containsInSet.
 */
package filter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class BaseFilter {
    public final HashSet<String> keySet;
    public final HashMap<String, HashSet<String>> keyGroups;

    public BaseFilter(HashSet<String> keys, HashMap<String, HashSet<String>> groups) {
        this.keySet = keys;
        this.keyGroups = groups;
    }

    public abstract boolean isKeyListed(String key);

    public abstract boolean containsInSet(HashSet<String> set, String key);

    // Returns false when the key is rejected; an empty or missing key set accepts every key.
    // The members dropped are removed from data itself, so the caller keeps the pruned parameters.
    public final boolean filterParams(String key, JSONObject data) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        HashSet<String> keys = this.keySet;
        if (keys == null || keys.size() <= 0) {
            return true;
        }
        // The key is rejected when isKeyListed returns true: WhiteListFilter rejects keys found in
        // keySet, and BlackListFilter rejects keys absent from it.
        if (isKeyListed(key)) {
            return false;
        }
        if (data == null || data.length() == 0) {
            return true;
        }
        if (data != null) {
            HashMap<String, HashSet<String>> groups = this.keyGroups;
            if (groups != null && groups.size() > 0) {
                // A key with no group, or with an empty group, keeps every parameter.
                if (!groups.containsKey(key)) {
                    return true;
                }
                HashSet<String> subKeys = groups.get(key);
                if (subKeys == null || subKeys.size() <= 0) {
                    return true;
                }
                Iterator<String> it = data.keys();
                while (it.hasNext()) {
                    // Each parameter name that containsInSet flags is removed through the
                    // iterator; a failing remove is ignored and the key still passes.
                    if (containsInSet(subKeys, it.next())) {
                        try {
                            it.remove();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // Once the key itself passes, the result is true however many parameters were
                // pruned.
                return true;
            }
        }
        return true;
    }
}
