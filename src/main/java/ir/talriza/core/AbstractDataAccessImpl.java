/*
 * Implements DataAccess on top of Android SharedPreferences and leaves only the preference file
 * name to subclasses through getSharedPrefName(). Every read opens the named file in MODE_PRIVATE
 * and queries it. Every write opens a fresh Editor, applies one change and calls commit(), which
 * writes synchronously and reports success. Listener registration goes to the same file, so
 * subclasses that return different names keep separate stores.
 */
package ir.talriza.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

abstract class AbstractDataAccessImpl implements DataAccess {

    /**
     * Looked up on each call. Android caches SharedPreferences per name, so repeated calls return
     * the same instance.
     */
    private SharedPreferences getReadOnlyModel (Context context) {
        return context.getSharedPreferences(getSharedPrefName(), Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getWriteOnlyModel (Context context) {
        return getReadOnlyModel(context).edit();
    }

    @Override
    public Map<String, ?> getAll(Context context) {
        return getReadOnlyModel(context).getAll();
    }

    @Override
    public void clearAll(Context context) {
        // Empties only the file named by this subclass. commit() finishes writing on the calling
        // thread before it returns.
        getWriteOnlyModel(context).clear().commit();
    }

    /**
     * SharedPreferences holds listeners weakly, so the caller must keep a strong reference or the
     * callback may stop firing.
     */
    public void addListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getReadOnlyModel(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public void removeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getReadOnlyModel(context).unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getReadOnlyModel(context).getBoolean(key, defValue);
    }

    @Override
    public boolean setBoolean(Context context, String key, boolean value) {
        // Returns commit()'s result, which is true only when the new value reached persistent
        // storage. The other setters report the same way.
        return getWriteOnlyModel(context).putBoolean(key, value).commit();
    }

    @Override
    public int getInt(Context context, String key, int defValue) {
        return getReadOnlyModel(context).getInt(key, defValue);
    }

    @Override
    public boolean setInt(Context context, String key, int value) {
        return getWriteOnlyModel(context).putInt(key, value).commit();
    }

    @Override
    public long getLong(Context context, String key, long defValue) {
        return getReadOnlyModel(context).getLong(key, defValue);
    }

    @Override
    public boolean setLong(Context context, String key, long value) {
        return getWriteOnlyModel(context).putLong(key, value).commit();
    }

    @Override
    public float getFloat(Context context, String key, float defValue) {
        return getReadOnlyModel(context).getFloat(key, defValue);
    }

    @Override
    public boolean setFloat(Context context, String key, float value) {
        return getWriteOnlyModel(context).putFloat(key, value).commit();
    }

    @Override
    public String getString(Context context, String key, String defValue) {
        // Returns defValue when the key is absent. A key stored under another type makes
        // SharedPreferences throw ClassCastException.
        return getReadOnlyModel(context).getString(key, defValue);
    }

    @Override
    public boolean setString(Context context, String key, String value) {
        return getWriteOnlyModel(context).putString(key, value).commit();
    }

    @Override
    public void remove(Context context, String key) {
        getWriteOnlyModel(context).remove(key).commit();
    }

    public abstract String getSharedPrefName();

}
