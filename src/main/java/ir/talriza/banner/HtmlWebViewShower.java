/*
 * Posted runnable that sets the banner's WebView to VISIBLE on the UI thread; the banner queues it
 * only while the WebView exists and is not visible.
 */
package ir.talriza.banner;

import android.view.View;

import com.norroza.anlogger.AnLogger;

final class HtmlWebViewShower implements Runnable {
    final AdadBannerAd banner;

    HtmlWebViewShower(AdadBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        AnLogger.debug("ADAD_SDK_BANNER", "make htmlWebView visible");
        banner.htmlWebView.setVisibility(View.VISIBLE);
    }
}
