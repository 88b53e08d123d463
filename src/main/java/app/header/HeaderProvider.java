/*
 * Base type for objects that write entries into a JSON header through fillHeader. Constructors set
 * cacheEnabled and secureOnly, ignoreError is always false, and enabled stays mutable.
 */
package app.header;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HeaderProvider {
    public final boolean cacheEnabled;
    public boolean enabled;
    public final boolean secureOnly;
    public final boolean ignoreError;

    public abstract boolean fillHeader(JSONObject header) throws JSONException;

    /**
     * Default: cacheable and not secure-only.
     */
    public HeaderProvider() {
        this.cacheEnabled = true;
        this.secureOnly = false;
        this.ignoreError = false;
    }

    public HeaderProvider(boolean cacheEnabled, boolean secureOnly) {
        this.cacheEnabled = cacheEnabled;
        this.secureOnly = secureOnly;
        this.ignoreError = false;
    }
}
