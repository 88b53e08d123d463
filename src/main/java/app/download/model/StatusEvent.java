/*
 * Immutable event holding a type, a status and a message; the one-argument constructor uses status
 * 0 and a null message.
 */
package app.download.model;

public final class StatusEvent {
    public final int type;
    public final int status;
    public final String message;

    public StatusEvent(int type) {
        this(type, 0, null);
    }

    public StatusEvent(int type, int status, String message) {
        this.type = type;
        this.status = status;
        this.message = message;
    }

    public int getType() {
        return type;
    }
}
