// Stand-in for the Tapsell ad network: it has no ads; every request answers onNoAdAvailable.
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;

public class Tapsell {

    public static void initialize(Application application, TapsellConfiguration configuration, String key) {
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 TapsellAdRequestListener listener) {
        listener.onNoAdAvailable();
    }
}
