/*
 * Declares a typed key-value store. Every call takes a Context, each getter takes a default to
 * return when the key has no value, and each setter reports success as a boolean. getAll returns
 * the whole map, remove drops one key, and clearAll drops every entry.
 */
package ir.talriza.core;

import android.content.Context;

import java.util.Map;

public interface DataAccess {
    boolean getBoolean(Context context, String key, boolean defaultValue);
    int getInt(Context context, String key, int defaultValue);
    long getLong(Context context, String key, long defaultValue);
    float getFloat(Context context, String key, float defaultValue);
    String getString(Context context, String key, String defaultValue);
    boolean setBoolean(Context context, String key, boolean value);
    boolean setInt(Context context, String key, int value);
    boolean setLong(Context context, String key, long value);
    boolean setFloat(Context context, String key, float value);
    boolean setString(Context context, String key, String value);
    Map<String, ?> getAll(Context context);
    void remove(Context context, String key);
    void clearAll(Context context);

}
