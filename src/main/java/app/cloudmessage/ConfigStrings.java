/*
 * A base-style handler whose type depends on kind; any kind but 1, such as 2, answers "strings".
 */
package app.cloudmessage;

/**
 * Kind 1 answers the "config" commands, kind 0 the "strings" commands.
 */
public final class ConfigStrings extends BaseMessageHandler {
    public final int kind;

    public ConfigStrings(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getType() {
        return kind == 1 ? "config" : "strings";
    }
}
