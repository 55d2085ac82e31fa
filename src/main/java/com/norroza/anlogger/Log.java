package com.norroza.anlogger;

import java.util.IllegalFormatException;

/**
 * The object that is used to represent a Log.
 */
public class Log {

    private final String tag;
    private final LogData logData;
    private final AnLogLevel anLogLevel;
    /**
     * Set only through LogBuilder.setCulprit and null otherwise.
     */
    private final String culprit;
    private final String message;
    private final Object[] params;
    private final Throwable exception;
    private final long timestamp;

    private Log(String tag, LogData logData, AnLogLevel anLogLevel, String culprit, String message, Object[] params, Throwable exception, long timestamp) {
        this.tag = tag;
        this.logData = logData;
        this.anLogLevel = anLogLevel;
        this.culprit = culprit;
        this.message = message;
        this.params = params;
        this.exception = exception;
        this.timestamp = timestamp;
    }

    /**
     * Gets the tag of the Log.
     *
     * @return The tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * Gets the {@link LogData} of the Log.
     *
     * @return The log data
     */
    public LogData getLogData() {
        return logData;
    }

    /**
     * Gets the level of the Log.
     *
     * @return The level
     */
    public AnLogLevel getAnLogLevel() {
        return anLogLevel;
    }

    /**
     * Gets the culprit of the Log.
     *
     * @return The culprit
     */
    public String getCulprit() {
        return culprit;
    }

    /**
     * Gets the message of the Log.
     *
     * @return The message
     */
    public String getMessage() {
        // Never returns null, so formatting and handlers can use the message directly.
        if (message == null)
            return "";
        return message;
    }

    /**
     * Gets the params of the Log.
     *
     * @return The params
     */
    public Object[] getParams() {
        return params;
    }

    /**
     * Gets the formatted message of the log.
     *
     * @return The formatted message
     */
    public static String getFormattedMessage(String message, Object[] params) {
        try {
            return String.format(message, params);
        } catch (IllegalFormatException | NullPointerException e) {
            return message;
        }
    }

    /**
     * Gets the formatted message of the log.
     *
     * @return The formatted message
     */
    public static String getFormattedMessage(Log log) {
        return getFormattedMessage(log.getMessage(), log.getParams());
    }

    /**
     * Gets the exception of the Log.
     *
     * @return The exception
     */
    public Throwable getException() {
        return exception;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static class LogBuilder implements Builder<Log> {

        private LogData logData = null;
        private final String tag;
        private final AnLogLevel anLogLevel;
        private String culprit;
        private final String message;
        private final Object[] params;
        private Throwable exception;
        private long timestamp;

        public LogBuilder(String tag, AnLogLevel anLogLevel, String message, Object[] params) {
            this.tag = tag;
            this.anLogLevel = anLogLevel;
            this.message = message;
            // A null params array becomes empty, so getParams never returns null for built logs.
            if (params == null)
                this.params = new Object[0];
            else
                this.params = params;
        }

        public LogBuilder setLogData(LogData logData) {
            this.logData = logData;
            return this;
        }

        /**
         * With null, derives a culprit such as "[Error] disk full" from the level name and
         * formatted message; needs a non-null level.
         */
        public LogBuilder setCulprit(String culprit) {
            if (culprit == null) {
                String levelName = anLogLevel.toString().toLowerCase();
                this.culprit = String.format("[%c%s] %s", Character.toUpperCase(levelName.charAt(0)), levelName.substring(1), Log.getFormattedMessage(message, params));
            } else
                this.culprit = culprit;
            return this;
        }

        public LogBuilder setException(Throwable throwable) {
            this.exception = throwable;
            return this;
        }

        public LogBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * The dummy exception records the stack at builder creation, replacing any exception set
         * earlier.
         */
        public LogBuilder setStackTrace() {
            this.exception = new DummyLogException();
            return this;
        }

        @Override
        public Log build() {
            return new Log(tag, logData, anLogLevel, culprit, message, params, exception, timestamp);
        }
    }
}
