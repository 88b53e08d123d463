package app.event;

/**
 * Called on the owning manager's handler thread on each 30-second tick.
 */
public interface TimeListener {

    /**
     * Called on each timer tick with the current time.
     */
    void onTimeEvent(long currentTimeMillis);
}
