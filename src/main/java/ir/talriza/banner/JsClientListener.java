/*
 * Declares the calls that a banner's web page script can make into the app. They cover SDK and OS
 * details, a string cache keyed by file name, logging, and reports of ad load, clicks, errors and
 * closing.
 */
package ir.talriza.banner;

import android.webkit.JavascriptInterface;

public interface JsClientListener {

    @JavascriptInterface
    String getSdkType();

    @JavascriptInterface
    String getSdkVersionCode();

    @JavascriptInterface
    String getSdkVersionName();

    @JavascriptInterface
    String getOsType();

    @JavascriptInterface
    String getOsVersion();

    @JavascriptInterface
    boolean isUnitySdk();

    @JavascriptInterface
    String readFromCache(String fileName);

    @JavascriptInterface
    void setToCache(String fileName, String json);

    @JavascriptInterface
    void log(String logType, String message, String typeCode);

    @JavascriptInterface
    void onJsClientAdLoaded();

    @JavascriptInterface
    void onJsClientAdClicked(String url);

    @JavascriptInterface
    void onJsClientReportAdClicked();

    @JavascriptInterface
    void onJsClientRemoveAdsClicked();

    @JavascriptInterface
    void onJsClientError();

    @JavascriptInterface
    void onJsClientAboutUsClicked(String fallbackUrl);

    @JavascriptInterface
    void onJsClientAdClosed();
}
