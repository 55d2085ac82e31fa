// Stand-in for the Magnet ad network (no ads): a banner that loads nothing into its frame.
package com.magnetadservices.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class MagnetMobileBannerAd {

    public static MagnetMobileBannerAd create(Context context) {
        return new MagnetMobileBannerAd();
    }

    public void load(String token, FrameLayout frame) {
    }
}
