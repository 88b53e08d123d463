/*
 * Filter based on membership: a key found in keySet is rejected, and parameter names found in the
 * key's group are removed.
 */
package filter;

import java.util.HashMap;
import java.util.HashSet;

public final class WhiteListFilter extends BaseFilter {
    public WhiteListFilter(HashSet<String> keys, HashMap<String, HashSet<String>> groups) {
        super(keys, groups);
    }

    @Override
    public final boolean isKeyListed(String key) {
        return this.keySet.contains(key);
    }

    @Override
    public final boolean containsInSet(HashSet<String> set, String key) {
        return set.contains(key);
    }
}
