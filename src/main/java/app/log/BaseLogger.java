/*
 * Maps each Logger overload onto emit with a fixed kind code, and sets level to 0 and tags and
 * throwable to null where a method omits them. getLogger returns one shared EventLogger, built
 * lazily by LoggerHolder on the first call, so events from it go through EventLogger's emit.
 */
package app.log;

import java.util.List;

public class BaseLogger extends AbstractLogger {

    public static final LoggerHolder loggerHolder = new LoggerHolder();

    /**
     * Lazy2 runs create once under a lock and caches the result for later get calls.
     */
    static class LoggerHolder extends Lazy2<Logger> {
        @Override
        public final Object create() {
            return new EventLogger();
        }
    }

    public static Logger getLogger() {
        return loggerHolder.get();
    }

    /**
     * Kind 4 path: logLevelTagged, logInfo, logLevelThrowable, logThrowable and logNullEvent all
     * end in logLevelTaggedThrowable.
     */
    @Override
    public final void logTaggedThrowable(List<String> extraTags, String format, Throwable throwable, Object... args) {
        logLevelTaggedThrowable(0, extraTags, format, throwable, args);
    }

    @Override
    public final void logLevelTagged(int level, List<String> extraTags, String format, Object... args) {
        logLevelTaggedThrowable(level, extraTags, format, null, args);
    }

    /**
     * Uses level 1 rather than 0, still with kind 4.
     */
    @Override
    public final void logInfo(String format, Object... args) {
        logLevelTagged(1, null, format, args);
    }

    /**
     * Only kind 5 method; level is fixed at 0.
     */
    @Override
    public final void logError(Throwable throwable, String format, Object... args) {
        emit(0, 5, null, throwable, format, args);
    }

    /**
     * Format comes before level here, unlike logLevelTaggedPlain.
     */
    @Override
    public final void logAtLevel(String format, int level, Object... args) {
        logLevelTaggedPlain(level, null, format, args);
    }

    /**
     * Kind 3, also reached from logAtLevel, logTaggedNoLevel and logNoTags.
     */
    @Override
    public final void logLevelTaggedPlain(int level, List<String> extraTags, String format, Object... args) {
        emit(level, 3, extraTags, null, format, args);
    }

    @Override
    public final void logDefault(String format, Object... args) {
        logLevelTaggedOnly(0, null, format, args);
    }

    @Override
    public final void logTaggedDefault(List<String> extraTags, String format, Object... args) {
        logLevelTaggedOnly(0, extraTags, format, args);
    }

    @Override
    public final void logLevelThrowable(int level, Throwable throwable, String format, Object... args) {
        logLevelTaggedThrowable(level, null, format, throwable, args);
    }

    @Override
    public final void logTaggedNoLevel(List<String> extraTags, String format, Object... args) {
        logLevelTaggedPlain(0, extraTags, format, args);
    }

    /**
     * Kind 1, also reached from logDefault, logTaggedDefault and logStringLevel.
     */
    @Override
    public final void logLevelTaggedOnly(int level, List<String> extraTags, String format, Object... args) {
        emit(level, 1, extraTags, null, format, args);
    }

    /**
     * Logs a fixed message as kind 4, level 0, with no throwable; the message has no placeholders,
     * so the args are dropped.
     */
    @Override
    public final void logNullEvent(List extraTags, Object... args) {
        logTaggedThrowable(extraTags, "Event is null", null, args);
    }

    @Override
    public final void logLevelTaggedThrowable(int level, List<String> extraTags, String format, Throwable throwable, Object... args) {
        emit(level, 4, extraTags, throwable, format, args);
    }

    @Override
    public final void logStringLevel(String format, int level, Object... args) {
        logLevelTaggedOnly(level, null, format, args);
    }

    @Override
    public final void logThrowable(Throwable throwable, String format, Object... args) {
        logTaggedThrowable(null, format, throwable, args);
    }

    /**
     * Only kind 2 method, always at level 0.
     */
    @Override
    public final void logTaggedWarn(List<String> extraTags, String format, Object... args) {
        emit(0, 2, extraTags, null, format, args);
    }

    public final void logNoTags(String format, Object... args) {
        logLevelTaggedPlain(0, null, format, args);
    }
}
