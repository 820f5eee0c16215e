/*
 * Sends error calls to the always-printed error log and debug calls to the info log, which is
 * gated on debug.
 */
package net.sdk.core.common.log;

/**
 * Hands on to the SDK's log, net.sdk.base.util.log.Logger.
 */
public class Logger {
    public static void error(Throwable throwable) {
        net.sdk.base.util.log.Logger.logThrowable(throwable);
    }

    public static void error(String format, Object... args) {
        net.sdk.base.util.log.Logger.logError(format, args);
    }

    public static void debug(String format, Object... args) {
        // The format is applied here, before the debug check, so the arguments are formatted even
        // when nothing prints.
        net.sdk.base.util.log.Logger.logInfo(String.format(format, args));
    }
}
