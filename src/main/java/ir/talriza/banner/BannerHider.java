/*
 * Posted runnable that sets the whole banner view to GONE on the UI thread, removing it from
 * layout.
 */
package ir.talriza.banner;

import android.view.View;

import com.norroza.anlogger.AnLogger;

final class BannerHider implements Runnable {
    final AdadBannerAd banner;

    BannerHider(AdadBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        AnLogger.debug("ADAD_SDK_BANNER", "make banner invisible");
        banner.setVisibility(View.GONE);
    }
}
