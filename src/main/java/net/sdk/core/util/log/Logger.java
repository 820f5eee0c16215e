/*
 * Sends throwables to the always-printed error log and messages to the info log, which prints only
 * while debugging is enabled.
 */
package net.sdk.core.util.log;

/**
 * Hands on to the SDK's log, net.sdk.base.util.log.Logger.
 */
public class Logger {
    public static void logThrowable(Throwable throwable) {
        net.sdk.base.util.log.Logger.logThrowable(throwable);
    }

    public static void logFormat(String format, Object... args) {
        // Formats before handing on, even when debugging is off.
        net.sdk.base.util.log.Logger.logInfo(String.format(format, args));
    }

    public static void logMessage(String message) {
        net.sdk.base.util.log.Logger.logInfo(message);
    }
}
