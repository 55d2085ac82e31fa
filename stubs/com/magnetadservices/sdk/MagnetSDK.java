// Stand-in for the Magnet ad network: it has no ads.
package com.magnetadservices.sdk;

import android.content.Context;

public class MagnetSDK {
    private static final MagnetSettings settings = new MagnetSettings();

    public static void initialize(Context context) {
    }

    public static MagnetSettings getSettings() {
        return settings;
    }
}
