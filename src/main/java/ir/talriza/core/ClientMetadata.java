package ir.talriza.core;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's settings for this process: app token, flags, the banner tokens in use and the ad
 * server's address.
 */
public class ClientMetadata {
    private static final ClientMetadata instance = new ClientMetadata();

    private volatile String appToken;
    private volatile boolean initialized;
    private volatile boolean testMode;
    private volatile boolean enabled = true;
    private volatile String serverUrl;
    private final Set<String> bannerAdContainerTokens = new HashSet<>();

    public static ClientMetadata getInstance() {
        return instance;
    }

    private ClientMetadata() {
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSdkType() {
        return "android";
    }

    /**
     * Records a banner's container token; false when another live banner holds it.
     */
    public boolean addBannerAdContainerToken(String token) {
        synchronized (bannerAdContainerTokens) {
            return bannerAdContainerTokens.add(token);
        }
    }

    public void removeBannerAdContainerToken(String token) {
        synchronized (bannerAdContainerTokens) {
            bannerAdContainerTokens.remove(token);
        }
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * The given URL moved onto the set server (its path kept), or the URL itself when no server is
     * set.
     */
    public String resolveUrl(String defaultUrl) {
        if (serverUrl == null)
            return defaultUrl;
        int path = defaultUrl.indexOf('/', defaultUrl.indexOf("//") + 2);
        return serverUrl + (path < 0 ? "" : defaultUrl.substring(path));
    }
}
