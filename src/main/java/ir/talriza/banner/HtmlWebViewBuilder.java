package ir.talriza.banner;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;

import ir.talriza.core.IBuilder;

/**
 * Makes an HtmlWebView for the JS client: JavaScript and DOM storage on, transparent, no scroll bars.
 */
public class HtmlWebViewBuilder implements IBuilder<HtmlWebView> {
    private final Context context;

    public HtmlWebViewBuilder(Context context) {
        this.context = context;
    }

    @Override
    public HtmlWebView build() {
        HtmlWebView webView = new HtmlWebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        return webView;
    }
}
