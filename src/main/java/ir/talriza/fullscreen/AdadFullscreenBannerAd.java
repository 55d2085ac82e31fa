/*
 * Static entry point that holds at most one fullscreen banner ad for the process. prepare builds
 * and loads the ad, show passes it an activity, and isReady, isVisible and destroy forward to it,
 * giving false or doing nothing when no ad exists. prepare does nothing unless the SDK is enabled
 * and initialized. A second prepare while an ad exists keeps the first one, with its original
 * placement and listener. destroy clears the holder so that a later prepare builds a fresh ad.
 */
package ir.talriza.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdadAdListener;
import ir.talriza.core.ClientMetadata;

public final class AdadFullscreenBannerAd {

    private static volatile FullscreenBannerAdImpl instance;

    private AdadFullscreenBannerAd() {
        // nothing to do
    }

    public static void destroy() {
        if (instance != null) {
            instance.destroy();
            instance = null;
        }
    }

    public static boolean isReady() {
        return instance != null && instance.isReady();
    }

    public static boolean isVisible() {
        return instance != null && instance.isVisible();
    }

    public static void prepare(final Context context, final String placementId) {
        prepare(context, placementId, null);
    }

    public static void prepare(final Context context, final String placementId,
                               final AdadAdListener listener) {
        if (ClientMetadata.getInstance().isEnabled()) {
            if (!ClientMetadata.getInstance().isInitialized()) {
                AnLogger.info("ADAD_SDK",
                        "Can't prepare fullscreen banner ad, you must first initialize " +
                                "adad by calling Adad.initialize() method");
                return;
            }
            if (instance == null) {
                // Double-checked locking: the inner check stops two callers that both passed the
                // outer check from each building an ad, and the field is volatile so other threads
                // see the assignment.
                synchronized (AdadFullscreenBannerAd.class) {
                    if (instance == null) {
                        // The application context is stored rather than the caller's, so the
                        // long-lived ad does not hold on to an activity.
                        instance = new FullscreenBannerAdBuilder()
                                .withContext(context.getApplicationContext())
                                .withPlacementId(placementId)
                                .withListener(listener)
                                .withTestMode(ClientMetadata.getInstance().isTestMode())
                                .withAppToken(ClientMetadata.getInstance().getAppToken())
                                .build();
                        instance.load();
                    }
                }
            }
        } else {
            AnLogger.info("ADAD_SDK", "Can't prepare fullscreen banner ad, adad sdk is disabled");
        }
    }

    public static void show(final Activity activity) {
        if (instance != null) {
            instance.show(activity);
        } else {
            AnLogger.info("ADAD_SDK",
                    "Can't show fullscreen banner ad, you must first prepare fullscreen banner ad");
        }
    }

}
