/*
 * Hosts one web page for the static model: a URL containing "http" loads directly, and anything
 * else loads assets/html/<URL>/index.html. A static context field remembers the running instance,
 * so a new one finishes the previous one. The WebViewClient shows a loading dialog while a page
 * loads, and cancelling that dialog stops the load. The WebChromeClient file-chooser callbacks
 * start a picker activity and keep the page's callback in uploadMessage or mUploadMessage until
 * onActivityResult delivers the chosen Uri and clears it.
 */
package asr.eta.fak;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.SDTCO.Permissions.PermissionsManager;
import com.SDTCOStyle.Layers.Model;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.Locale;

public class WebActivity extends SDTCOActivity {
    /**
     * Request code for the Lollipop-and-later chooser, also reused as the storage permission
     * request code.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 1;
    static WebView mWebView;

    /**
     * Must be set before this activity starts; onCreate and onBackPressed read its text, URL and
     * media type.
     */
    public static Model model;
    /**
     * The most recently created WebActivity; onCreate finishes it, so an older instance closes
     * when a new one opens.
     */
    static Context context = null;

    WebView webView;
    boolean isLocal = false;
    SimpleArcDialog progressDialog;

    public ValueCallback<Uri[]> uploadMessage;
    private ValueCallback<Uri> mUploadMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SetLayout(R.layout.activity_web);

        if (context != null) {
            ((Activity) context).finish();
        }
        context = this;
        super.onCreate(savedInstanceState, true);
        if (!model.e.URL.toLowerCase(Locale.getDefault()).contains("http"))
            isLocal = true;

        setTitleSDTCO(model.Text);
        progressDialog = new SimpleArcDialog(this);
        progressDialog.setConfiguration(new ArcConfiguration(this));
        ArcConfiguration configuration = new ArcConfiguration(context);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        configuration.setText(Extensions.getWaitingText().toString());
        progressDialog.setConfiguration(configuration);
        progressDialog.setOnCancelListener(cancel);

        webView = (WebView) findViewById(R.id.Web_WebView);
        // JavaScript is enabled for both remote and asset pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chroumClient);

        if (!isLocal)
            webView.loadUrl(model.e.URL);
        else
            webView.loadUrl("file:///android_asset/html/" + model.e.URL + "/index.html");
        webView.setDownloadListener(OldNew.downloadListinear(this));
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // The branch mirrors the chooser that was used: FileChooserParams callbacks exist from
            // Lollipop, and older devices use a single-Uri callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (requestCode == REQUEST_SELECT_FILE) {
                    if (uploadMessage == null)
                        return;
                    // parseResult yields null on cancel or missing data. Either way the page's
                    // callback gets an answer, and the field is then cleared for the next request.
                    uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    uploadMessage = null;
                }
            } else {
                if (requestCode == FILECHOOSER_RESULTCODE) {
                    if (null == mUploadMessage)
                        return;
                    // Null when the user backed out or no intent came back.
                    Uri result = intent == null || resultCode != RESULT_OK ? null
                            : intent.getData();

                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                } else {
                    // Reached only on pre-Lollipop devices, for any request code other than the
                    // file chooser's.
                    Config.showToastDefault(context, "Failed to Upload File");
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Web history back is used only when MediaType is "True" in any case; otherwise Back
        // leaves the activity even if the page has history.
        if (webView.canGoBack() && model.e.MediaType.equalsIgnoreCase("True"))
            webView.goBack();

        else {
            super.onBackPressed();
        }

    }

    /**
     * Cancelling the loading dialog stops the page load and shows a stop message.
     */
    DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            webView.stopLoading();
            Config.showToastDefault(WebActivity.context, context.getResources().getString(R.string.stop));
        }
    };
    private WebChromeClient chroumClient = new WebChromeClient() {
        // Pre-Lollipop entry point. Without storage permission it requests it and returns without
        // keeping uploadMsg, so this pick attempt is dropped.
        protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

            if (!PermissionsManager.checkPermission(WebActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionsManager.setRequestPermission(WebActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        REQUEST_SELECT_FILE);
                return;
            }
            mUploadMessage = uploadMsg;

            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("*/*");
            WebActivity.this.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);

        }

        @Override
        @SuppressLint("NewApi")
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A still-pending earlier request is answered with null before the new callback
            // replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                WebActivity.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // Returning false tells WebView that no chooser opened. The callback is dropped so
                // that onActivityResult ignores any stray result.
                uploadMessage = null;
                Config.showToastDefault(context, "Cannot Open File Chooser");
                return false;
            }
            return true;
        }

        // Unlike the two-argument form, this overload does not check storage permission before
        // opening the picker.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            WebActivity.this.startActivityForResult(
                    Intent.createChooser(intent, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("*/*");
            WebActivity.this.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);

        }
    };


    WebViewClient client = new WebViewClient() {
        public void onPageFinished(WebView view, String url) {

            // The dialog is dismissed on both finish and error, so it is not left open after a
            // failed load.
            progressDialog.dismiss();
            super.onPageFinished(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            progressDialog.show();
            super.onPageStarted(view, url, favicon);
        }

        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            progressDialog.dismiss();
            Config.showToastDefault(context, "Err " + errorCode + ": " + description);
            // unsupported scheme: hand the URL to an external app
            if (errorCode == -10) {
                try {
                    // Failures to open the URL are ignored because the error toast has already
                    // been shown.
                    Config.OpenURL(context, failingUrl);
                } catch (Exception ex) {

                }
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };
}
