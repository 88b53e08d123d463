/*
 * A single-method interface, so a lambda can implement toJson.
 */
package app.log;

import org.json.JSONObject;

/**
 * Something that can describe itself as a JSON object for a log line.
 */
public interface JsonProvider {

    JSONObject toJson();
}
