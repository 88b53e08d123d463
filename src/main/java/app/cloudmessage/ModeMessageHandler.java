/*
 * A base-style handler whose type depends on mode; any mode but 1, such as 0 or 2, answers
 * "mode_off".
 */
package app.cloudmessage;

/**
 * Mode 1 answers the "mode_on" commands, mode 0 the "mode_off" commands.
 */
public final class ModeMessageHandler extends BaseMessageHandler {
    public final int mode;

    public ModeMessageHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final String getType() {
        return mode == 1 ? "mode_on" : "mode_off";
    }
}
