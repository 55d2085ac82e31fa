/*
 * Declares key-value and file-backed cache operations. These are typed get/put pairs keyed by
 * string, with getters that take a default value, plus file operations for Base64 records, strings
 * and stream bodies. Most put forms also have an overload that adds a long expireInterval.
 */
package ir.talriza.core;

import java.io.InputStream;

/**
 * Public interface for caching objects of default types
 */
public interface CacheManager {

    String getB64FromFile(String fileName, String recordName);

    void putB64ToFile(String fileName, String recordName);

    void putB64ToFile(String fileName, String recordName, long expireInterval);

    void putStringToFile(String fileName, String json);

    void putStringToFile(String fileName, String json, long expireInterval);

    String getStringFromFile(String fileName, String jsonName);

    boolean getBoolean(String key, boolean defaultValue);

    void put(String key, boolean value);

    int getInt(String key, int defaultValue);

    void put(String key, int value);

    long getLong(String key, long defVal);

    void put(String key, long value);

    float getFloat(String key, float defVal);

    void put(String key, float value);

    String getString(String key, String defVal);

    void put(String key, String value);

    /**
     * The expireInterval overloads mirror the plain put methods for each value type and differ
     * only by that extra long argument.
     */
    void put(String key, int intValue, long expireInterval);

    void put(String key, long longValue, long expireInterval);

    void put(String key, float floatValue, long expireInterval);

    void put(String key, boolean booleanValue, long expireInterval);

    void put(String key, String stringValue, long expireInterval);

    void put(String s, InputStream body);

    void put(String s, InputStream body, long expireInterval);
}
