package com.norroza.anlogger;

/**
 * The level of the log, ordered from the least to the most severe.
 */
public enum AnLogLevel {

    /**
     * Debugging messages.
     */
    DEBUG,

    /**
     * Information messages.
     */
    INFO,

    /**
     * Recoverable problems.
     */
    WARNING,

    /**
     * Failed operations.
     */
    ERROR,

    /**
     * Unrecoverable failures.
     */
    FATAL
}
