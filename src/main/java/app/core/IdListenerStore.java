/*
 * Hands out one Listener per app id, made on first request, each recording the last did, install
 * id and ssid it was given.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One id listener an app id. Each one keeps the ids that the last loaded header gave.
 */
public final class IdListenerStore {
    public static final ConcurrentHashMap<String, Listener> listeners = new ConcurrentHashMap<>();

    public static Listener getListener(String aid) {
        Listener listener = listeners.get(aid);
        if (listener == null) {
            // putIfAbsent then get, so threads racing on a new aid all end up with the one
            // listener that won.
            listeners.putIfAbsent(aid, new Listener());
            listener = listeners.get(aid);
        }
        return listener;
    }

    public static final class Listener {
        public volatile String did;
        public volatile String installId;
        public volatile String ssid;

        public void onIdLoaded(String did, String installId, String ssid) {
            this.did = did;
            this.installId = installId;
            this.ssid = ssid;
        }
    }
}
