/*
 * Filter based on absence: a key is rejected, and a parameter name is removed, when it is missing
 * from the given set.
 */
package filter;

import java.util.HashMap;
import java.util.HashSet;

public final class BlackListFilter extends BaseFilter {
    public BlackListFilter(HashSet<String> keys, HashMap<String, HashSet<String>> groups) {
        super(keys, groups);
    }

    @Override
    public final boolean isKeyListed(String key) {
        return !this.keySet.contains(key);
    }

    @Override
    public final boolean containsInSet(HashSet<String> set, String key) {
        return !set.contains(key);
    }
}
