/*
 * Posted by AdadBannerAd so that the javascript: URL built from banner content runs through
 * htmlWebView.loadUrl on the UI thread.
 */
package ir.talriza.banner;

import com.norroza.anlogger.AnLogger;

final class BannerContentLoader implements Runnable {
    final String script;
    final AdadBannerAd banner;

    BannerContentLoader(AdadBannerAd banner, String script) {
        this.banner = banner;
        this.script = script;
    }

    @Override
    public final void run() {
        AnLogger.debug("ADAD_SDK_BANNER", "Loading bannerContent into banner and make banner visible");
        banner.htmlWebView.loadUrl(script);
    }
}
