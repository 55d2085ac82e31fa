/*
 * Runs the main screen, which shows either a scrolling list of rows read from bundled JSON assets
 * or, when the configured site address contains "http", a WebView on that site. onCreate sets the
 * layout and optional push, shows the splash once, takes a "path" query from a VIEW intent and
 * sets up one ad banner. It then starts DownloadTask to fill the static lists, or reuses lists
 * already filled; both paths reach RefreshListView, which picks list or web view, starts the
 * bundled music and builds menu and header. The static lists, player and splash flag outlive the
 * activity and are reset when exit is confirmed in finish. Web mode adds page-load progress, an
 * offline prompt and file-upload callbacks answered in onActivityResult.
 */
package asr.eta.fak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import co.ronash.pushe.Pushe;

import com.SDTCO.Permissions.PermissionsManager;
import com.SDTCOStyle.Layers.Model;
import com.SDTCOStyle.Layers.Parser;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;
import com.magnetadservices.sdk.MagnetMobileBannerAd;
import com.magnetadservices.sdk.MagnetSDK;

import ir.talriza.banner.AdadBannerAd;
import ir.tapsell.sdk.bannerads.TapsellBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MainActivity extends SDTCOActivity {
    /**
     * Holds the most recent Parser made by DownloadTask; each of its three loads replaces it, so
     * after loading it points at the title asset.
     */
    public static Parser parser;

    /**
     * Set to the newest MainActivity in onCreate; the web callbacks, dialogs and toasts use it,
     * and isOnline reads system services through it.
     */
    public static Context context = null;

    //Whether the splash screen has already been shown
    public static boolean showedSplash = false;

    /**
     * onCreate writes this only when a non-empty "path" parameter is found, so a launch without
     * one leaves any earlier value in place.
     */
    public static String IntentPath = "";

    /**
     * Rows of the data asset; because the list is static, a recreated activity that finds it
     * non-empty skips the reload in onCreate.
     */
    public static List<Model> listModel = new ArrayList<Model>();
    /**
     * One shared player for the background music: Play replaces it, StopPlayer and IsPlayingPlayer
     * read it, and being static it survives a recreated activity.
     */
    static MediaPlayer player = null;

    //For File Manager
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for the single-Uri upload path of the openFileChooser overloads;
     * onActivityResult accepts it only below Lollipop.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for onShowFileChooser, handled in onActivityResult from Lollipop on.
     */
    public final static int REQUEST_SELECT_FILE = 100;
    /**
     * Pending multi-Uri callback from onShowFileChooser; it is set to null after being answered so
     * the same callback is not called a second time.
     */
    public ValueCallback<Uri[]> uploadMessage;

    boolean IsSiteNema() {
        if (Extensions.getURLSiteNema().toLowerCase().contains("http"))
            return true;
        return false;
    }

    /**
     * The layout id is handed over before super.onCreate(savedInstanceState, true), the base
     * class's two-argument overload; the framework's onCreate(Bundle) is not called here directly,
     * so the missing-super lint check is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SetLayout(R.layout.activity_main);
        super.onCreate(savedInstanceState, true);

        // The push SDK is started only when the app settings enable it.
        if(Extensions.getAllowPushe()){
            Pushe.initialize(this, true);
        }

        context = this;

        // showedSplash is static, so the splash runs once per process until a confirmed exit in
        // finish resets it; rebuilding this screen does not show it again.
        if (!showedSplash) {
            showedSplash = true;
            Config.Splash(context);
        }

        // In web mode the menu view is hidden unless a header is set to show.
        if (IsSiteNema() && !Extensions.ShowHeader())
            findViewById(R.id.menu).setVisibility(View.GONE);

        setTitle(getTitleSDTCO());

        //اجرای استارت اپ از نوع کلیک
        try {
            Intent intent = getIntent();
            String action = intent.getAction();

            // Only a VIEW intent whose data string is longer than five characters is parsed; e.g.
            // a data Uri whose query is path=abc sets IntentPath to "abc", while an empty path
            // value leaves it unchanged.
            if (Intent.ACTION_VIEW.equals(action)) {
                String query = intent.getDataString();
                if (query != null && query.length() > 5) {
                    String q = Uri.parse(query).getQueryParameter("path");
                    if (q != null && q.length() >= 1)
                        IntentPath = q;
                }
            }
        } catch (Exception er) {
            // A failure while reading the intent is only logged, so startup goes on without a
            // path.
            Log.e("ERORRR", er.getMessage());
        }

        // An empty list means the assets have not been read in this process, or a confirmed exit
        // cleared them, so they are loaded off the UI thread on the pool executor; otherwise the
        // kept lists are shown at once and Config.runIntentStart is called directly.
        if (listModel.size() == 0) {
            DownloadTask download = new DownloadTask();
            download.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            RefreshListView();
            Config.runIntentStart(context);
        }

        //Adad Banner------------------------------------------------------------------------------
        if (Extensions.UsingAdad() == Extensions.AdsType.adad) {
            AdadBannerAd adadBannerAd = (AdadBannerAd) findViewById(R.id.banner_ad_view);
            adadBannerAd.setAdContainerToken(Extensions.getAdZoneID_1());
        }
        //Magnet Banner
        else if (Extensions.UsingAdad() == Extensions.AdsType.magnet) {
            // The SDK is initialized and its test mode set before a banner is created and loaded
            // into the frame.
            MagnetSDK.initialize(getApplicationContext());
            MagnetSDK.getSettings().setTestMode(Extensions.AdsIsTestMode());

            final FrameLayout frame_magnet = (FrameLayout) findViewById(R.id.magent_frame);
            MagnetMobileBannerAd bannerAd = MagnetMobileBannerAd.create(getApplicationContext());
            bannerAd.load(Extensions.getAdToken(), frame_magnet);
        }
        //Tapsell
        else if (Extensions.UsingAdad() == Extensions.AdsType.tapsll) {
            TapsellBannerView banner = (TapsellBannerView) findViewById(R.id.banner_tapsell);
            // The view is made visible before a 320x50 banner is loaded into it.
            banner.setVisibility(View.VISIBLE);
            banner.loadAd(this, Extensions.getAdZoneID_1(), TapsellBannerType.BANNER_320x50);
        }
    }

    /**
     * False when no player exists, e.g. after Play failed to open the asset and set the player to
     * null.
     */
    public static boolean IsPlayingPlayer() {
        return player != null && player.isPlaying();
    }

    /**
     * Opens medias/ plus the name from Extensions.Music() in the assets and starts it; on an
     * IOException the player becomes null, so IsPlayingPlayer and StopPlayer treat music as
     * absent.
     */
    void Play() {
        // The player of an earlier call (a finished track, or a screen made again) is released, so
        // one track plays at a time and StopPlayer reaches it.
        if (player != null)
            player.release();
        player = new MediaPlayer();
        player.setLooping(Extensions.MusicRepeat());
        try {
            AssetFileDescriptor afd = getAssets().openFd("medias/" + Extensions.Music());
            // With looping on, MediaPlayer does not report completion, so this listener mainly
            // acts when repeat is off and stops the player; if it does fire with repeat on, Play
            // starts the track again.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mp) {
                    if (Extensions.MusicRepeat())
                        Play();
                    else
                        StopPlayer();
                }
            });
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // setDataSource no longer needs the caller's descriptor once it returns, so it is
            // closed before prepare.
            afd.close();
            // prepare is synchronous and runs on the calling thread, here the UI thread through
            // RefreshListView.
            player.prepare();
            player.start();
        } catch (IOException e1) {
            player = null;
        }
    }

    /**
     * Stops without releasing; the next Play releases the old player. A player that is not playing
     * is left as it is.
     */
    public static void StopPlayer() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    // واکشی اطلاعات از فایل جیسون --------------------------------------------------------------
    private class DownloadTask extends AsyncTask<String, Void, Object> {
        /**
         * Reads three assets in order: data rows into listModel, menu rows into listMenu and title
         * rows into listHeader. A data or menu row that fails to parse is skipped and only its
         * stack trace printed.
         */
        protected Object doInBackground(String... args) {
            listModel.clear();

            parser = new Parser(MainActivity.this, "datas/data.json");
            for (int i = 0; i < parser.getCountRows(); i++) {
                try {
                    listModel.add(parser.getRow(i, null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            parser = new Parser(MainActivity.this, "menu/menu.json");
            for (int i = 0; i < parser.getCountRows(); i++) {
                try {
                    listMenu.add(parser.getRow(i, null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            parser = new Parser(MainActivity.this, "title/title.json");
            // Title rows are added in file order when Config.DirRTL() is true and in reverse
            // otherwise; e.g. with 3 rows, RTL adds rows 0, 1, 2 and LTR adds 2, 1, 0.
            for (int i = Config.DirRTL() ? 0 : parser.getCountRows() - 1;
                 Config.DirRTL() ? i < parser.getCountRows() : i >= 0;
                 i = i + (Config.DirRTL() ? 1 : -1)) {
                try {
                    listHeader.add(parser.getRow(i, null));
                } catch (JSONException e) {
                    // A title row that fails to parse becomes an empty html Model, so the header
                    // count still matches the file, e.g. 3 title rows always give 3 headers.
                    Model row = new Model("", false, "", Model.eventType.html, null);
                    listHeader.add(row);
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after all three lists are filled, so the views are built only once
         * loading has finished.
         */
        protected void onPostExecute(Object result) {
            RefreshListView();
        }
    }

    //ریپلس کردن لیست در آداپتور جدید---------------------------------------------
    private RecyclerView listView = null;

    /**
     * Looks the views up each time and shows either the RecyclerView or the WebView, then starts
     * music, menu, header and the splash step. It runs once per load, from onPostExecute or
     * straight from onCreate, so Play restarts the music each time the screen is built.
     */
    private void RefreshListView() {
        //Add Items
        listView = (RecyclerView) findViewById(R.id.recyclerview);

        LinearLayoutManager m = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(m);


        webview = (WebView) findViewById(R.id.Web_WebView);
        // Web mode hides the list and calls init, which may show the offline prompt instead of
        // loading.
        if (IsSiteNema()) {
            //View gone.
            listView.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            init();
        } else {
            listView.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            // Only the rows Config.getUnHides keeps from listModel reach the adapter.
            RecyAdapterPost rowAddAdapter = new RecyAdapterPost(this, Config.getUnHides(listModel), "");
            Config.SetListScrollMode(listView);
            listView.setAdapter(rowAddAdapter);
        }

        Play();
        SetMenu();
        SetHeader();

        Config.startSplash(this);
    }

    //SITE NEMA
    private WebView webview = null;

    /**
     * Reads the service through the static context; no active network gives false, and a network
     * that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Shows a two-button prompt when offline: one opens the system Wi-Fi settings through
     * Config.OpenURL's braced form, the other calls init again, which checks once more and prompts
     * again while still offline.
     */
    private void checkOnline() {
        if (isOnline())
            return;

        List<Pair<String, View.OnClickListener>> Btns = new ArrayList<Pair<String, View.OnClickListener>>();
        Btns.add(new Pair<String, View.OnClickListener>("WiFi", new View.OnClickListener() {
            public void onClick(View v) {
                Config.OpenURL(context, "{|android.settings.WIFI_SETTINGS|com.android.settings}");
            }
        }));
        Btns.add(new Pair<String, View.OnClickListener>("تلاش مجدد", new View.OnClickListener() {
            public void onClick(View v) {
                init();
            }
        }));

        Config.showQuest("دسترسی به شبکه", "دسترسی به شبکه فعال نیست\n" +
                "تنظیمات شبکه بررسی شود.", context, Btns);
    }

    /**
     * Builds the progress dialog, sets up the WebView and loads the site; when offline it returns
     * right after prompting, so nothing is set up. The retry button can run it again, and each run
     * replaces the dialog.
     */
    void init() {
        if (!(isOnline())) {
            checkOnline();
            return;
        }

        // The dialog has to exist before loadUrl, since the client's onPageStarted and
        // onPageFinished show and dismiss it.
        progressDialog = new SimpleArcDialog(this);

        progressDialog.setConfiguration(new ArcConfiguration(this));

        ArcConfiguration configuration = new ArcConfiguration(context);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        configuration.setText(Extensions.getWaitingText().toString());
        progressDialog.setConfiguration(configuration);

        // Cancelling the dialog, e.g. with back while it shows, stops the page load through
        // cancel; a touch outside does not cancel it.
        progressDialog.setOnCancelListener(cancel);
        progressDialog.setCanceledOnTouchOutside(false);

        webview = (WebView) findViewById(R.id.Web_WebView);

        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setJavaScriptEnabled(true);


        // With zoom on, pages load zoomed out to fit the width; below KitKat the single-column
        // layout is also forced, while later versions only set overview mode and wide viewport
        // again where they are off.
        if (Extensions.Zoom()) {
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                if (!webview.getSettings().getLayoutAlgorithm().equals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)) {
                    webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                }
            } else {
                if (!webview.getSettings().getLoadWithOverviewMode()) {
                    webview.getSettings().setLoadWithOverviewMode(true);
                }
                if (!webview.getSettings().getUseWideViewPort()) {
                    webview.getSettings().setUseWideViewPort(true);
                }
            }
        }

        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webview.setScrollbarFadingEnabled(false);
        webview.setWebViewClient(client);
        webview.setWebChromeClient(chroumClient);
        webview.loadUrl(Extensions.getURLSiteNema());
        webview.setDownloadListener(OldNew.downloadListinear(this));
    }

    SimpleArcDialog progressDialog;

    WebViewClient client = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, final String url) {
            progressDialog.dismiss();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {

            // The test is a substring match: a URL containing "http" anywhere loads here with the
            // dialog, and any other URL is passed to Config.OpenURL.
            if (url.contains("http")) {
                progressDialog.show();
                super.onPageStarted(view, url, favicon);
            } else {
                Config.OpenURL(context, url);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                view.stopLoading();
            } catch (Exception er) {
            }

            progressDialog.dismiss();
            // -10 equals WebViewClient.ERROR_UNSUPPORTED_SCHEME, so unsupported-scheme failures
            // are the only errors shown without a toast.
            if (errorCode != -10) {
                Config.showToastDefault(context, "Err " + errorCode + ": " + description);
            }

            // Blanks the WebView so no part of the failed page is left on screen.
            view.clearView();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    /**
     * Routes page file inputs to a system picker: Lollipop and later call onShowFileChooser with a
     * Uri array, while older WebViews call one of the openFileChooser overloads with a single Uri.
     */
    private WebChromeClient chroumClient = new WebChromeClient() {

        protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // Without storage read permission this overload asks for it and returns before
            // uploadMsg is stored, so this request gets no result; the other two overloads skip
            // this check.
            if (!PermissionsManager.checkPermission(MainActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionsManager
                        .setRequestPermission(
                                MainActivity.this,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                100);
                return;
            }

            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView mWebView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier callback still waiting is answered with null first, because WebView
            // expects each callback to receive a value before another chooser opens.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                Config.showToastDefault(context, "Cannot Open File Chooser");
                return false;
            }

            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

    };

    /**
     * From Lollipop on only REQUEST_SELECT_FILE is handled, parsed into a Uri array that is null
     * on cancel; other codes are ignored. Below Lollipop the single Uri is the returned data only
     * for RESULT_OK with an intent, else null, and any other request code shows an upload-failed
     * toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;

                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }

            Uri result = null;

            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            Config.showToastDefault(context, "Failed to Upload File");
    }

    DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(final DialogInterface dialog) {

            webview.stopLoading();

            Config.showToastDefault(context, context.getResources().getString(R.string.stop));

        }
    };

    @Override
    public void onBackPressed() {
        // In web mode, back moves through web history before going to finish, which asks to exit.
        // finish is called itself: from Android 12 on, the platform's back handling moves a root
        // activity to the back without finishing it.
        if (IsSiteNema()) {
            if (webview != null && webview.canGoBack()) {
                webview.goBack();
                return;
            }
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();  // Always call the superclass method first
    }

    /**
     * Every finish call on this screen, including the one from onBackPressed, goes through the
     * exit confirmation. Only when exit is confirmed are music stopped, the static lists emptied
     * and showedSplash reset, so the next launch reloads the assets and shows the splash again;
     * finishOK then closes the activity.
     */
    @Override
    public void finish() {
        Extensions.ConfirmExit(this, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopPlayer();
                listModel.clear();
                listMenu.clear();
                listHeader.clear();

                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                showedSplash = false;
                finishOK();
            }
        });
    }

    /**
     * Skips the confirmation by calling the framework finish directly; the confirmed exit in
     * finish uses it.
     */
    public void finishOK() {
        super.finish();
    }
}
