/*
 * Logging contract whose methods take a format with "{}" placeholders filled from args, plus an
 * optional tag list, an int level and a throwable. Parameter order varies: logAtLevel and
 * logStringLevel put format before level, and logTaggedThrowable puts format before throwable.
 */
package app.log;

import java.util.List;

public interface Logger {

    void logTaggedThrowable(List<String> extraTags, String format, Throwable throwable, Object... args);

    void logLevelTagged(int level, List<String> extraTags, String format, Object... args);

    void logInfo(String format, Object... args);

    void logError(Throwable throwable, String format, Object... args);

    void logAtLevel(String format, int level, Object... args);

    void logLevelTaggedPlain(int level, List<String> extraTags, String format, Object... args);

    void logDefault(String format, Object... args);

    void logTaggedDefault(List<String> extraTags, String format, Object... args);

    void logLevelThrowable(int level, Throwable throwable, String format, Object... args);

    void logTaggedNoLevel(List<String> extraTags, String format, Object... args);

    void logLevelTaggedOnly(int level, List<String> extraTags, String format, Object... args);

    /**
     * Takes a raw List of tags and no format; BaseLogger supplies a fixed message.
     */
    void logNullEvent(List extraTags, Object... args);

    void logLevelTaggedThrowable(int level, List<String> extraTags, String format, Throwable throwable, Object... args);

    void logStringLevel(String format, int level, Object... args);

    void logThrowable(Throwable throwable, String format, Object... args);

    void logTaggedWarn(List<String> extraTags, String format, Object... args);
}
