/*
 * Single process-wide SharedPreferences store for cached SDK data, fixed to the file name held in
 * ADAD_SHARED_PREFERENCES.
 */
package ir.talriza.core;

public class CacheDataAccessImpl extends AbstractDataAccessImpl {

    private static final String ADAD_SHARED_PREFERENCES = "adadCacheSharedPreferences";
    private static volatile CacheDataAccessImpl instance;

    private CacheDataAccessImpl() {
    }

    /**
     * Uses double-checked locking. The volatile field makes the fully built instance visible to
     * other threads, and the second null check inside the lock stops two threads from creating
     * separate instances.
     */
    public static CacheDataAccessImpl getInstance() {
        if (instance == null) {
            synchronized (CacheDataAccessImpl.class) {
                if (instance == null) {
                    instance = new CacheDataAccessImpl();
                }
            }
        }

        return instance;
    }

    @Override
    public String getSharedPrefName() {
        return ADAD_SHARED_PREFERENCES;
    }
}
