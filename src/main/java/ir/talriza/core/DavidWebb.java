/*
 * Holds one lazily created Webb client and sets Webb's process-wide defaults: a 5000 ms connect
 * timeout, a 20000 ms read timeout and the User-Agent header. These setters are static on Webb, so
 * they affect every Webb instance, not only the one getWebb returns.
 */
package ir.talriza.core;

import com.goebl.david.Webb;

public class DavidWebb {

    private Webb webb;
    private static volatile DavidWebb instance = null;
    private String globalUserAgent;
    private static final int DEFAULT_CONNECT_TIMEOUT = 5000;
    private static final int DEFAULT_READ_TIMEOUT = 20000;

    /**
     * Runs once, inside the lock in getInstance, so the global defaults are set before the
     * instance is published.
     */
    private DavidWebb() {
        // No user agent is known yet; setGlobalUserAgent sets the header again.
        Webb.setGlobalHeader(Webb.HDR_USER_AGENT, this.globalUserAgent);
        webb = Webb.create();
        setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
        setReadTimeout(DEFAULT_READ_TIMEOUT);
    }

    public static DavidWebb getInstance() {
        if (instance == null) {
            synchronized (DavidWebb.class) {
                if (instance == null) {
                    instance = new DavidWebb();
                }
            }
        }

        return instance;
    }

    public Webb getWebb() {
        return webb;
    }

    public void setGlobalUserAgent(String globalUserAgent) {
        // Overwrites the global header placed by the constructor; only requests built after this
        // call carry the new value.
        this.globalUserAgent = globalUserAgent;
        Webb.setGlobalHeader(Webb.HDR_USER_AGENT, globalUserAgent);
    }

    private void setConnectTimeout(int connectTimeout) {
        Webb.setConnectTimeout(connectTimeout);
    }

    private void setReadTimeout(int readTimeout) {
        Webb.setReadTimeout(readTimeout);
    }

}
