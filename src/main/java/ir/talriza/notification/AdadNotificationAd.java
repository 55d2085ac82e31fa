package ir.talriza.notification;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.ClientMetadata;
import ir.talriza.notification.notification.NotificationAd;
import ir.talriza.notification.notification.NotificationAdBuilder;

/**
 * Entry point for preparing a {@link NotificationAd}
 */
public class AdadNotificationAd {

    /**
     * volatile lets the unlocked null check below see a fully built instance published by another
     * thread.
     */
    private volatile static NotificationAd instance = null;

    private AdadNotificationAd() {
        // No any implementation
    }

    /**
     * build {@link NotificationAd} object based on given info and load it
     *
     * @param context {@link Context}
     * @param adToken token of your ad
     */
    public static void prepare(Context context, String adToken) {
        // When disabled, this does nothing at all. When enabled but not yet initialized, it only
        // logs.
        if (ClientMetadata.getInstance().isEnabled()) {
            if (ClientMetadata.getInstance().isInitialized()) {
                // Only the first successful call builds and loads the ad. Later calls with a
                // different adToken are ignored.
                if (instance == null) {
                    synchronized (AdadNotificationAd.class) {
                        if (instance == null) {
                            // No merged manifest starts WorkManager for this app: it is started
                            // here, unless the app did so.
                            try {
                                WorkManager.getInstance(context);
                            } catch (IllegalStateException e) {
                                WorkManager.initialize(context.getApplicationContext(), new Configuration.Builder().build());
                            }
                            // The application context is stored so the static instance never holds
                            // the caller's Activity.
                            instance = new NotificationAdBuilder()
                                    .setAppKey(ClientMetadata.getInstance().getAppToken())
                                    .setAdTag(adToken)
                                    .setAdContainerId("a_c_i_p_n")
                                    .setContext(context.getApplicationContext())
                                    .setTestMode(ClientMetadata.getInstance().isTestMode())
                                    .create();
                            // load() runs inside the lock, so it happens at most once per process.
                            instance.load();
                        }
                    }
                }
            } else {
                AnLogger.info("NIMBUS_SDK", "Can't prepare notification ad , you must first initialize nimbus by calling Adad.initialize() method");
            }
        }
    }
}
