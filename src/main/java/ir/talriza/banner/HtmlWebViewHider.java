/*
 * Posted runnable that sets the banner's WebView to GONE on the UI thread; the banner queues it
 * only while the WebView exists and is not GONE.
 */
package ir.talriza.banner;

import android.view.View;

import com.norroza.anlogger.AnLogger;

final class HtmlWebViewHider implements Runnable {
    final AdadBannerAd banner;

    HtmlWebViewHider(AdadBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        AnLogger.debug("ADAD_SDK_BANNER", "make htmlWebView invisible");
        banner.htmlWebView.setVisibility(View.GONE);

    }
}
