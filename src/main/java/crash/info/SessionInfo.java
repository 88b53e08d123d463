/*
 * Keeps one process-wide session, created when the class is first initialised.
 */
package crash.info;

import java.util.UUID;

/**
 * The session of this process: one id from its start.
 */
public final class SessionInfo {

    /**
     * Made during class initialisation, so the start time is the first use of this class and every
     * current() call returns the same object.
     */
    private static final SessionInfo CURRENT = new SessionInfo(UUID.randomUUID().toString(), System.currentTimeMillis());

    public final String sessionId;
    public final long startTime;

    private SessionInfo(String sessionId, long startTime) {
        this.sessionId = sessionId;
        this.startTime = startTime;
    }

    public static SessionInfo current() {
        return CURRENT;
    }
}
