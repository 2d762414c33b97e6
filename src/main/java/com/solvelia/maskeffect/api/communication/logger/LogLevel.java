package com.solvelia.maskeffect.api.communication.logger;

/**
 * Log levels in rising order; a logger prints the messages at or above its own level.
 */
public enum LogLevel {
    /**
     * The declaration order is the severity order that Logger compares with.
     */
    SPAM, INFO, ERROR
}
