/*
 * Writes each record to Android logcat at the priority matching its level. The formatted message
 * comes first, and the record's LogData follows on a second line as indented JSON. FATAL records
 * go through Log.wtf with the record's exception instead of the data text.
 */
package com.norroza.anlogger.handlers;

import com.norroza.anlogger.AnLogHandler;
import com.norroza.anlogger.JsonUtils;
import com.norroza.anlogger.Log;
import com.norroza.anlogger.LogData;

import org.json.JSONException;

/**
 * The default implementation of the {@link AnLogHandler} using the logcat utility.
 */
public class DefaultLogcatHandler implements AnLogHandler {
    @Override
    public void onLog(Log log) {
        String logDataString = getLogDataString(log.getLogData());
        switch (log.getAnLogLevel()) {
            case DEBUG:
                // The text is the message, a newline, then the data string; when there is no data,
                // the message ends with a trailing newline.
                android.util.Log.d(log.getTag(), String.format("%s\n%s", Log.getFormattedMessage(log), logDataString));
                break;
            case INFO:
                android.util.Log.i(log.getTag(), String.format("%s\n%s", Log.getFormattedMessage(log), logDataString));
                break;
            case WARNING:
                android.util.Log.w(log.getTag(), String.format("%s\n%s", Log.getFormattedMessage(log), logDataString));
                break;
            case ERROR:
                android.util.Log.e(log.getTag(), String.format("%s\n%s", Log.getFormattedMessage(log), logDataString));
                break;
            case FATAL:
                // Only this branch passes the exception to logcat, and the LogData is left out.
                android.util.Log.wtf(log.getTag(), Log.getFormattedMessage(log), log.getException());
                break;
            default:
                break;
        }
    }

    private String getLogDataString(LogData logData) {
        // Null or empty data gives an empty string, and so does a JSONException during
        // serialization.
        if (logData != null && logData.size() > 0) {
            try {
                // toString(3) pretty-prints with an indent factor of three.
                return JsonUtils.mapToJson(logData.toMap()).toString(3);
            } catch (JSONException exception) {
                return "";
            }
        } else
            return "";
    }
}
