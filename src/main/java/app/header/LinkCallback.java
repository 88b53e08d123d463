/*
 * Adds the publishing channel and a user agent to the header, both through
 * HeaderManager.putIfNotEmpty. The agent comes from WebSettings, and the http.agent system
 * property is used when that lookup fails. fillHeader returns true on every path.
 */
package app.header;

import android.content.Context;
import android.webkit.WebSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel the app was published through and the system's web user agent.
 */
public final class LinkCallback extends HeaderProvider {
    public final Context context;
    public final AppState appState;

    public LinkCallback(Context context, AppState appState) {
        super(true, false);
        this.context = context;
        this.appState = appState;
    }

    @Override
    public final boolean fillHeader(JSONObject header) throws JSONException {
        HeaderManager.putIfNotEmpty("channel", appState.getChannel(), header);
        String userAgent;
        try {
            // Catching Throwable rather than Exception means no failure of the WebView lookup
            // keeps the header from getting an agent.
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            // No WebView on this device: the VM's agent.
            userAgent = System.getProperty("http.agent");
        }
        HeaderManager.putIfNotEmpty("user_agent", userAgent, header);
        return true;
    }
}
