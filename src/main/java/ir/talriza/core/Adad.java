package ir.talriza.core;

import com.norroza.anlogger.AnLogLevel;
import com.norroza.anlogger.AnLogger;

/**
 * Static entry point of the SDK. Settings are kept in the ClientMetadata singleton.
 */
public final class Adad {

    private static AdadLogCatHandler adadLogCatHandler;
    private static boolean initialized = false;

    /**
     * This static method is called to initialize the Adad SDK.
     * It must be called before requesting or displaying any ads
     *
     * @param appToken token you received at the time of registering your app
     */
    public static void initialize(final String appToken) {
        // Only the first call has any effect. A later call, even with a different token, is only
        // logged.
        if (!initialized) {
            AnLogger.enableLogging();
            Adad.enableLogcat();
            // The token is stored before ClientMetadata is marked initialized.
            ClientMetadata.getInstance().setAppToken(appToken);
            initialized = true;
            ClientMetadata.getInstance().setInitialized(initialized);

            AnLogger.info("ADAD_SDK", "Adad initialized");
        } else {
            AnLogger.info("ADAD_SDK", "Adad has already initialized");
        }
    }

    /**
     * Writes the SDK logs to logcat.
     */
    private static void enableLogcat() {
        // This guard keeps repeated calls from registering the same handler with AnLogger more
        // than once.
        if (adadLogCatHandler == null) {
            adadLogCatHandler = new AdadLogCatHandler();
            AnLogger.registerLogHandler(adadLogCatHandler, AnLogLevel.INFO);
        }
    }

    /**
     * Stops writing the SDK logs to logcat.
     */
    private static void disableLogCat() {
        if (adadLogCatHandler != null) {
            AnLogger.unregisterLogHandler(adadLogCatHandler);
        }
    }

    public static String getAppToken() {
        return ClientMetadata.getInstance().getAppToken();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isTestMode() {
        return ClientMetadata.getInstance().isTestMode();
    }

    public static boolean isEnabled() {
        return ClientMetadata.getInstance().isEnabled();
    }

    public static void setTestMode(final boolean mode) {
        ClientMetadata.getInstance().setTestMode(mode);
    }

    public static void setEnabled(final boolean enabled) {
        ClientMetadata.getInstance().setEnabled(enabled);
    }

    /**
     * Points the SDK at an ad server, e.g. "http://127.0.0.1:8080"; unset, the built-in addresses
     * are used.
     */
    public static void setServerUrl(final String serverUrl) {
        ClientMetadata.getInstance().setServerUrl(serverUrl);
    }
}
