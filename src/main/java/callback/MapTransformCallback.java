/*
 * A single-method interface that maps one String-to-Object map to another.
 */
package callback;

import java.util.Map;

/**
 * Rewrites a map sent by the plug-in; the result goes back in its place.
 */
public interface MapTransformCallback {
    Map<String, Object> b(Map<String, Object> data);
}
