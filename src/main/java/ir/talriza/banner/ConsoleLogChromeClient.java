/*
 * Writes every console message from the banner's WebView to logcat with its line number under the
 * banner tag; returning true marks the message as handled by this client.
 */
package ir.talriza.banner;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import java.util.Locale;

final class ConsoleLogChromeClient extends WebChromeClient {
    final AdadBannerAd banner;

    ConsoleLogChromeClient(AdadBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("ADAD_SDK_BANNER", String.format(Locale.ENGLISH, "%sline %d: %s",
                "console", consoleMessage.lineNumber(), consoleMessage.message()));
        return true;
    }
}
