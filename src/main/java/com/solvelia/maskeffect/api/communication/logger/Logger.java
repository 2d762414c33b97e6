package com.solvelia.maskeffect.api.communication.logger;

/**
 * Prints each message to the console with its level, when that level is at or above the logger's.
 */
public class Logger {

    private LogLevel level;

    public Logger(LogLevel level) {
        this.level = level;
    }

    public void spam(String message) {
        log(LogLevel.SPAM, message);
    }

    public void error(String message) {
        log(LogLevel.ERROR, message);
    }

    private void log(LogLevel messageLevel, String message) {
        // compareTo follows declaration order, so a logger at INFO prints INFO and ERROR but not
        // SPAM.
        if (messageLevel.compareTo(level) >= 0) {
            System.out.println("[" + messageLevel + "] " + message);
        }
    }

}
