package ir.talriza.banner;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView that runs the JS client and shows the banner's content.
 */
public class HtmlWebView extends WebView {

    public HtmlWebView(Context context) {
        super(context);
    }
}
