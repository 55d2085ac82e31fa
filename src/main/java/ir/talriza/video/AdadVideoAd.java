/*
 * Keeps at most one instance of each video ad kind (reward, closable and general) in static
 * fields, and exposes static calls to prepare, query, show and destroy them. A prepare call checks
 * the ClientMetadata singleton for the enabled and initialized states. It then builds the ad
 * through its builder with the application context, app token, test mode and listener, and calls
 * load on it. The show calls only delegate to the stored instance and log when there is none, so
 * prepare must come first. destroy releases all three ads and clears the fields, so a later
 * prepare builds fresh instances.
 */
package ir.talriza.video;

import android.app.Activity;
import android.content.Context;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.ClientMetadata;
import ir.talriza.core.Constant;

public class AdadVideoAd {

    /**
     * These fields are volatile so that the unsynchronized null checks in the prepare, show and
     * query methods see an instance that another thread published through its double-checked
     * creation.
     */
    private static volatile RewardVideoAd rewardVideoAd;
    private static volatile ClosableVideoAd closableVideoAd;
    private static volatile GeneralVideoAd generalVideoAd;

    /**
     * The class is used only through its static methods, so it cannot be instantiated.
     */
    private AdadVideoAd() {}

    /**
     * Destroys each stored ad and nulls its field. If nothing was prepared it does nothing, and a
     * second call has no effect because the fields are already null.
     */
    public static void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        if (closableVideoAd != null) {
            closableVideoAd.destroy();
            closableVideoAd = null;
        }
        if (generalVideoAd != null) {
            generalVideoAd.destroy();
            generalVideoAd = null;
        }
    }

    /**
     * This query and the five below return false while the matching ad has not been prepared,
     * instead of failing on a null field. Otherwise they return the ad's own state.
     */
    public static boolean isClosableVideoAdReady() {
        return closableVideoAd != null && closableVideoAd.isReady();
    }

    public static boolean isClosableVideoAdVisible() {
        return closableVideoAd != null && closableVideoAd.isVisible();
    }

    public static boolean isGeneralVideoAdReady() {
        return generalVideoAd != null && generalVideoAd.isReady();
    }

    public static boolean isGeneralVideoAdVisible() {
        return generalVideoAd != null && generalVideoAd.isVisible();
    }

    public static boolean isRewardVideoAdReady() {
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    public static boolean isRewardVideoAdVisible() {
        return rewardVideoAd != null && rewardVideoAd.isVisible();
    }

    /**
     * Same as the three-argument overload with a null listener.
     */
    public static void prepareClosableVideoAd(Context context, String key) {
        prepareClosableVideoAd(context, key, null);
    }

    /**
     * When the SDK is disabled or not yet initialized, this only logs. The outer null check skips
     * locking once an ad exists. The second check, inside the class lock, stops two racing callers
     * from both building and loading an ad. A repeated call while an instance exists is ignored,
     * including its new key and listener, until destroy clears the field.
     */
    public static void prepareClosableVideoAd(Context context, String key,
            AdadVideoAdListener listener) {
        if (ClientMetadata.getInstance().isEnabled()) {
            if (ClientMetadata.getInstance().isInitialized()) {
                if (closableVideoAd == null) {
                    synchronized (AdadVideoAd.class) {
                        if (closableVideoAd == null) {
                            // The ad receives the application context rather than the caller's
                            // context, so it keeps no reference to a passed activity.
                            closableVideoAd = new ClosableVideoAdBuilder().setContext(context.getApplicationContext())
                                .setAppToken(ClientMetadata.getInstance().getAppToken())
                                .setAdKey(key).setContainerId(Constant.AD_CONTAINER_ID_VIDEO_AD_CLOSABLE)
                                .setTestMode(ClientMetadata.getInstance().isTestMode()).setListener(listener).create();
                            // load is called only for a newly created instance, so a repeat
                            // prepare does not reload the existing ad.
                            closableVideoAd.load();
                        }
                    }
                }
            } else {
                AnLogger.info("ADAD_SDK", "Can't prepare closable video ad, you must first" +
                    " initialize adad by calling Adad.initialize() method");
            }
        } else {
            AnLogger.info("ADAD_SDK", "Can't prepare closable video ad, adad sdk is disabled");
        }
    }

    public static void prepareGeneralVideoAd(Context context, String key) {
        prepareGeneralVideoAd(context, key, null);
    }

    public static void prepareGeneralVideoAd(Context context, String key,
            AdadVideoAdListener listener) {
        // Uses the same gate and double-checked creation as the closable path, with the general
        // builder and container id. When the SDK is disabled, this returns without logging.
        if (ClientMetadata.getInstance().isEnabled()) {
            if (ClientMetadata.getInstance().isInitialized()) {
                if (generalVideoAd == null) {
                    synchronized (AdadVideoAd.class) {
                        if (generalVideoAd == null) {
                            generalVideoAd = new GeneralVideoAdBuilder().setContext(context.getApplicationContext())
                                .setAppToken(ClientMetadata.getInstance().getAppToken())
                                .setAdKey(key).setContainerId(Constant.AD_CONTAINER_ID_VIDEO_AD_GENERAL)
                                .setTestMode(ClientMetadata.getInstance().isTestMode()).setListener(listener).create();
                            generalVideoAd.load();
                        }
                    }
                }
            } else {
                AnLogger.info("ADAD_SDK", "Can't prepare general video ad, you must first" +
                    " initialize adad by calling Adad.initialize() method");
            }
        }
    }

    public static void prepareRewardVideoAd(Context context, String key) {
        prepareRewardVideoAd(context, key, null);
    }

    /**
     * Uses the same gated, double-checked creation for the reward ad through RewardVideoAdBuilder.
     */
    public static void prepareRewardVideoAd(Context context, String key,
            AdadVideoAdListener listener) {
        if (ClientMetadata.getInstance().isEnabled()) {
            if (ClientMetadata.getInstance().isInitialized()) {
                if (rewardVideoAd == null) {
                    synchronized (AdadVideoAd.class) {
                        if (rewardVideoAd == null) {
                            rewardVideoAd = new RewardVideoAdBuilder().setContext(context.getApplicationContext())
                                .setContainerId(key).setAdKey(key).setAppToken(ClientMetadata.getInstance().getAppToken())
                                .setTestMode(ClientMetadata.getInstance().isTestMode()).setListener(listener).create();
                            rewardVideoAd.load();
                        }
                    }
                }
            } else {
                AnLogger.info("ADAD_SDK", "Can't prepare reward video ad, you must first" +
                    " initialize adad by calling Adad.initialize() method");
            }
        } else {
            AnLogger.info("ADAD_SDK", "Can't prepare reward video ad, adad sdk is disabled");
        }
    }

    /**
     * Each show method needs an instance from the matching prepare call, and without one it only
     * logs. How a prepared ad that is not ready reacts is left to its own show method.
     */
    public static void showClosableVideoAd(Activity activity) {
        if (closableVideoAd != null) {
            closableVideoAd.show(activity);
        } else {
            AnLogger.info("ADAD_SDK", "Can't show closable video ad, you must" +
                " first prepare closable video ad");
        }
    }

    public static void showGeneralVideoAd(Activity activity) {
        if (generalVideoAd != null) {
            generalVideoAd.show(activity);
        } else {
            AnLogger.info("ADAD_SDK", "Can't show general video ad, you must" +
                " first prepare general video ad");
        }
    }

    public static void showRewardVideoAd(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity);
        } else {
            AnLogger.info("ADAD_SDK", "Can't show reward video ad, you must" +
                " first prepare reward video ad");
        }
    }
}
