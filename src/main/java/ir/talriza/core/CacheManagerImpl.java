package ir.talriza.core;

import android.content.Context;

import java.io.InputStream;

/**
 * Values in a DataAccess and files through a FileManager, each with an optional expiry (ms from
 * now; 0 or less keeps it). An expired entry reads as missing and is removed.
 */
public class CacheManagerImpl implements CacheManager {
    private static final String EXPIRY = "_expires_at";
    private static volatile CacheManagerImpl instance;

    private final Context context;
    private final DataAccess dataAccess;
    private final FileManager fileManager;

    public static CacheManagerImpl getInstance(Context context, DataAccess dataAccess, FileManager fileManager) {
        if (instance == null) {
            synchronized (CacheManagerImpl.class) {
                if (instance == null)
                    instance = new CacheManagerImpl(context.getApplicationContext(), dataAccess, fileManager);
            }
        }
        return instance;
    }

    private CacheManagerImpl(Context context, DataAccess dataAccess, FileManager fileManager) {
        this.context = context;
        this.dataAccess = dataAccess;
        this.fileManager = fileManager;
    }

    private void setExpiry(String key, long expireInterval) {
        dataAccess.setLong(context, key + EXPIRY, expireInterval > 0 ? System.currentTimeMillis() + expireInterval : 0);
    }

    private boolean expired(String key) {
        long expiresAt = dataAccess.getLong(context, key + EXPIRY, 0);
        if (expiresAt <= 0 || System.currentTimeMillis() < expiresAt)
            return false;
        dataAccess.remove(context, key);
        dataAccess.remove(context, key + EXPIRY);
        return true;
    }

    private boolean fileExpired(String fileName) {
        if (!expired(fileName))
            return false;
        fileManager.deleteFile(context, StorageType.STORAGE_METHOD_PRIVATE, fileName);
        return true;
    }

    @Override
    public String getB64FromFile(String fileName, String recordName) {
        if (fileExpired(fileName))
            return null;
        return fileManager.readBase64DataFromFile(context, StorageType.STORAGE_METHOD_PRIVATE, fileName);
    }

    @Override
    public void putB64ToFile(String fileName, String recordName) {
        putB64ToFile(fileName, recordName, 0);
    }

    @Override
    public void putB64ToFile(String fileName, String recordName, long expireInterval) {
        if (fileManager.writeBase64DataToFile(context, recordName, StorageType.STORAGE_METHOD_PRIVATE, fileName))
            setExpiry(fileName, expireInterval);
    }

    @Override
    public void putStringToFile(String fileName, String json) {
        putStringToFile(fileName, json, 0);
    }

    @Override
    public void putStringToFile(String fileName, String json, long expireInterval) {
        if (fileManager.writeStringDataToFile(context, json, StorageType.STORAGE_METHOD_PRIVATE, fileName))
            setExpiry(fileName, expireInterval);
    }

    @Override
    public String getStringFromFile(String fileName, String jsonName) {
        if (fileExpired(fileName))
            return null;
        return fileManager.readStringDataFromFile(context, StorageType.STORAGE_METHOD_PRIVATE, fileName);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return expired(key) ? defaultValue : dataAccess.getBoolean(context, key, defaultValue);
    }

    @Override
    public void put(String key, boolean value) {
        put(key, value, 0);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return expired(key) ? defaultValue : dataAccess.getInt(context, key, defaultValue);
    }

    @Override
    public void put(String key, int value) {
        put(key, value, 0);
    }

    @Override
    public long getLong(String key, long defVal) {
        return expired(key) ? defVal : dataAccess.getLong(context, key, defVal);
    }

    @Override
    public void put(String key, long value) {
        put(key, value, 0);
    }

    @Override
    public float getFloat(String key, float defVal) {
        return expired(key) ? defVal : dataAccess.getFloat(context, key, defVal);
    }

    @Override
    public void put(String key, float value) {
        put(key, value, 0);
    }

    @Override
    public String getString(String key, String defVal) {
        return expired(key) ? defVal : dataAccess.getString(context, key, defVal);
    }

    @Override
    public void put(String key, String value) {
        put(key, value, 0);
    }

    @Override
    public void put(String key, int intValue, long expireInterval) {
        dataAccess.setInt(context, key, intValue);
        setExpiry(key, expireInterval);
    }

    @Override
    public void put(String key, long longValue, long expireInterval) {
        dataAccess.setLong(context, key, longValue);
        setExpiry(key, expireInterval);
    }

    @Override
    public void put(String key, float floatValue, long expireInterval) {
        dataAccess.setFloat(context, key, floatValue);
        setExpiry(key, expireInterval);
    }

    @Override
    public void put(String key, boolean booleanValue, long expireInterval) {
        dataAccess.setBoolean(context, key, booleanValue);
        setExpiry(key, expireInterval);
    }

    @Override
    public void put(String key, String stringValue, long expireInterval) {
        dataAccess.setString(context, key, stringValue);
        setExpiry(key, expireInterval);
    }

    @Override
    public void put(String s, InputStream body) {
        put(s, body, 0);
    }

    /**
     * Saves the stream as a file and keeps its path under the key.
     */
    @Override
    public void put(String s, InputStream body, long expireInterval) {
        String path = fileManager.writeInputStreamDataToFile(context, body, StorageType.STORAGE_METHOD_PRIVATE, s);
        if (path != null)
            put(s, path, expireInterval);
    }
}
