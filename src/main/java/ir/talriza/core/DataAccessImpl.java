/*
 * Supplies one lazily created instance of the data-access base class and fixes the store name it
 * reports through getSharedPrefName.
 */
package ir.talriza.core;

public final class DataAccessImpl extends AbstractDataAccessImpl {
    private DataAccessImpl() { }
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * object.
     */
    private static volatile DataAccessImpl instance = null;
    private static final String ADAD_SHARED_PREFERENCES = "adadSharedPreferences";

    public static DataAccessImpl getInstance() {
        if (instance == null) {
            synchronized (DataAccessImpl.class) {
                if (instance == null) {
                    instance = new DataAccessImpl();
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
