package asr.eta.fak;

import android.os.Bundle;
import android.webkit.WebView;

import com.SDTCOStyle.Layers.Model;

/**
 * Shows an html item: the asset page named by its URL, under its title.
 */
public class HtmlActivity extends SDTCOActivity {

    public static Model model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SetLayout(R.layout.activity_html);
        super.onCreate(savedInstanceState, false);
        setTitleSDTCO(model.Text);

        WebView webView = (WebView) findViewById(R.id.Web_WebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/" + model.e.URL);
    }
}
