/*
 * Posted runnable that makes the whole banner view VISIBLE on the UI thread; AdadBannerAd queues
 * it only when the view is not visible already.
 */
package ir.talriza.banner;

import android.view.View;

import com.norroza.anlogger.AnLogger;

final class BannerShower implements Runnable {
    final AdadBannerAd banner;

    BannerShower(AdadBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        AnLogger.debug("ADAD_SDK_BANNER", "make banner visible");
        banner.setVisibility(View.VISIBLE);
    }
}
