/*
 * A process-wide singleton that routes log records to registered handlers, each with its own
 * lowest accepted level. The static methods fetch the instance and forward to private per-level
 * methods. Those methods build a Log through Log.LogBuilder, adding a timestamp and, for WARNING
 * and ERROR, a stack-trace exception, and then pass it to the synchronized dispatcher. The enabled
 * flag starts false, so nothing is delivered until enableLogging is called. Registration lowers a
 * shared minimum level, which lets the string-based calls skip building records that no handler
 * would accept.
 */
package com.norroza.anlogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AnLogger {
    /**
     * Volatile so that, with the double-checked locking in getInstance, no thread can see a partly
     * constructed logger through this field.
     */
    private static volatile AnLogger instance;
    /**
     * Maps each handler to the lowest level it receives; registering the same handler again
     * replaces its level, because HashMap.put overwrites the entry.
     */
    private Map<AnLogHandler, AnLogLevel> logHandlers = new HashMap<>();
    /**
     * Pre-filter for the string-based log calls. Only registration lowers it, and
     * unRegisterAllHandlers resets it to ERROR. With the ERROR default, DEBUG, INFO and WARNING
     * calls are dropped before a record is built until some handler registers lower.
     */
    private AnLogLevel minAnLogLevel = AnLogLevel.ERROR;
    private boolean enabled;

    public static AnLogger getInstance() {
        if (instance == null) {
            synchronized (AnLogger.class) {
                // Checked again under the lock, because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new AnLogger();
                }
            }
        }
        return instance;
    }

    private AnLogger() {
    }

    private boolean isEnabled() {
        return enabled;
    }

    private synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    //region Register/UnRegister handler
    private synchronized void registerHandler(AnLogHandler handler, AnLogLevel level) {
        // A null level is treated as ERROR, both for the stored entry and for the minimum below.
        if (level == null)
            level = AnLogLevel.ERROR;
        // Example: the minimum is ERROR (ordinal 3) and a handler registers at DEBUG (ordinal 0);
        // since 0 < 3, the minimum becomes DEBUG.
        if (level.ordinal() < minAnLogLevel.ordinal())
            minAnLogLevel = level;
        logHandlers.put(handler, level);
    }

    /**
     * Synchronized, as registerHandler and notifyLog are, so no log runs through a changing map.
     */
    public synchronized void unRegisterHandler(AnLogHandler handler) {
        logHandlers.remove(handler);
    }

    public synchronized void unRegisterAllHandlers() {
        logHandlers.clear();
        minAnLogLevel = AnLogLevel.ERROR;
    }

    public Set<AnLogHandler> getHandlers() {
        // HashMap.keySet returns a view backed by the map, not a copy, so later registrations show
        // through it and removing through it unregisters a handler.
        return logHandlers.keySet();
    }
    //endregion

    //region Log
    private synchronized void notifyLog(Log log) {
        // When logging is disabled the record is dropped, including prebuilt Log objects passed to
        // the Log overloads.
        if (!enabled)
            return;
        for (AnLogHandler handler : logHandlers.keySet()) {
            AnLogLevel loggerLevel = logHandlers.get(handler);
            // A handler receives the record when its level ordinal is at or below the record's.
            // For example, a handler at WARNING (2) gets ERROR (3) records but not INFO (1)
            // records.
            if (loggerLevel != null && loggerLevel.ordinal() <= log.getAnLogLevel().ordinal()) {
                handler.onLog(log);
            }
        }
    }

    private void notifyLog(String tag, AnLogLevel anLogLevel, LogData logData, String message, Object... params) {
        // Checked before any work, so no record or stack trace is built while logging is disabled.
        if (!enabled)
            return;
        // Example: after one handler registers at INFO, the minimum is INFO, so a DEBUG call stops
        // here and an INFO call goes on.
        if (anLogLevel == null || (anLogLevel.ordinal() >= minAnLogLevel.ordinal())) {
            Log.LogBuilder logBuilder = new Log.LogBuilder(tag, anLogLevel, message, params)
                    .setLogData(logData)
                    .setTimestamp(new Date().getTime());
            // Only WARNING and ERROR get a DummyLogException as their exception, so handlers can
            // print the call site's stack; records of the other levels built here carry none.
            if (anLogLevel == AnLogLevel.ERROR || anLogLevel == AnLogLevel.WARNING)
                logBuilder.setStackTrace();
            // The record is built outside the lock; only the handler loop is synchronized.
            notifyLog(logBuilder.build());
        }

    }

    private void logGeneral(Log log) {
        notifyLog(log);
    }

    private void logGeneral(String tag, AnLogLevel anLogLevel, String message, LogData logData) {
        // No varargs are passed here, so Java supplies an empty params array and the message is
        // used without format arguments.
        notifyLog(tag, anLogLevel, logData, message);
    }

    private void logGeneral(String tag, AnLogLevel anLogLevel, String message, Object... params) {
        // The varargs overloads carry no LogData.
        notifyLog(tag, anLogLevel, null, message, params);
    }

    private void logDebug(Log log) {
        notifyLog(log);
    }

    private void logDebug(String tag, String message, LogData logData) {
        notifyLog(tag, AnLogLevel.DEBUG, logData, message);
    }

    private void logDebug(String tag, String message, Object... params) {
        notifyLog(tag, AnLogLevel.DEBUG, null, message, params);
    }

    private void logInfo(Log log) {
        notifyLog(log);
    }

    private void logInfo(String tag, String message, LogData logData) {
        notifyLog(tag, AnLogLevel.INFO, logData, message);
    }

    private void logInfo(String tag, String message, Object... params) {
        notifyLog(tag, AnLogLevel.INFO, null, message, params);
    }

    private void logWarning(Log log) {
        notifyLog(log);
    }

    private void logWarning(String tag, String message, LogData logData) {
        notifyLog(tag, AnLogLevel.WARNING, logData, message);
    }

    private void logWarning(String tag, String message, Object... params) {
        notifyLog(tag, AnLogLevel.WARNING, null, message, params);
    }

    private void logError(Log log) {
        notifyLog(log);
    }

    private void logError(String tag, String message, LogData logData) {
        notifyLog(tag, AnLogLevel.ERROR, logData, message);
    }

    private void logError(String tag, String message, Object... params) {
        notifyLog(tag, AnLogLevel.ERROR, null, message, params);
    }

    private void logFatal(Log log) {
        notifyLog(log);
    }

    private void logFatal(String tag, String message, LogData logData) {
        notifyLog(tag, AnLogLevel.FATAL, logData, message);
    }

    private void logFatal(String tag, String message, Object... params) {
        notifyLog(tag, AnLogLevel.FATAL, null, message, params);
    }

    /**
     * The Log overloads deliver the record as given: no minimum-level pre-filter runs, and no
     * timestamp or stack trace is added.
     */
    public static void log(Log log) {
        getInstance().logGeneral(log);
    }

    public static void log(String tag, AnLogLevel anLogLevel, String message, LogData logData) {
        getInstance().logGeneral(tag, anLogLevel, message, logData);
    }

    /**
     * A single LogData argument binds to the LogData overload above, because Java prefers a
     * non-varargs match, so it is never treated as a format parameter.
     */
    public static void log(String tag, AnLogLevel anLogLevel, String message, Object... params) {
        getInstance().logGeneral(tag, anLogLevel, message, params);
    }

    public static void debug(Log log) {
        getInstance().logDebug(log);
    }

    public static void debug(String tag, String message, LogData logData) {
        getInstance().logDebug(tag, message, logData);
    }

    public static void debug(String tag, String message, Object... params) {
        getInstance().logDebug(tag, message, params);
    }

    public static void info(Log log) {
        getInstance().logInfo(log);
    }

    public static void info(String tag, String message, LogData logData) {
        getInstance().logInfo(tag, message, logData);
    }

    public static void info(String tag, String message, Object... params) {
        getInstance().logInfo(tag, message, params);
    }

    public static void warning(Log log) {
        getInstance().logWarning(log);
    }

    public static void warning(String tag, String message, LogData logData) {
        getInstance().logWarning(tag, message, logData);
    }

    public static void warning(String tag, String message, Object... params) {
        getInstance().logWarning(tag, message, params);
    }

    public static void error(Log log) {
        getInstance().logError(log);
    }

    public static void error(String tag, String message, LogData logData) {
        getInstance().logError(tag, message, logData);
    }

    public static void error(String tag, String message, Object... params) {
        getInstance().logError(tag, message, params);
    }

    public static void fatal(Log log) {
        getInstance().logFatal(log);
    }

    public static void fatal(String tag, String message, LogData logData) {
        getInstance().logFatal(tag, message, logData);
    }

    public static void fatal(String tag, String message, Object... params) {
        getInstance().logFatal(tag, message, params);
    }
    //endregion

    public static void registerLogHandler(AnLogHandler anLogHandler, AnLogLevel anLogLevel) {
        getInstance().registerHandler(anLogHandler, anLogLevel);
    }

    public static void unregisterLogHandler(AnLogHandler anLogHandler) {
        getInstance().unRegisterHandler(anLogHandler);
    }

    /**
     * Must be called before any record reaches a handler.
     */
    public static void enableLogging() {
        getInstance().setEnabled(true);
    }

    public static void disableLogging() {
        getInstance().setEnabled(false);
    }

    public static boolean isLoggingEnable() {
        return getInstance().isEnabled();
    }
}
