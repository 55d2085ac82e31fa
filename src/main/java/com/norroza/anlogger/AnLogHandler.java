package com.norroza.anlogger;

/**
 * The interface responsible for handling the logs from the {@link AnLogger}.
 */
public interface AnLogHandler {

    /**
     * The callback method that will be called when the Logger wants to log something.
     *
     * @param log The log that the Logger wants to log.
     */
    void onLog(Log log);
}
