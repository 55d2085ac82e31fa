/*
 * Shows banner ads by loading a downloaded script into an embedded WebView and handing it the
 * fetched banner content. On attach, load() builds the presenter, the WebView with this object as
 * its JavaScript interface, and a local broadcast receiver, then asks for the script.
 * onFetchJsClient loads that script, and when the page finishes JsClientWebViewClient builds the
 * request and either replays a preset model through onFetchBannerAd or fetches one.
 * onFetchBannerAd sizes the view, injects the content and reschedules fetching, while the script
 * reports load, click, close and error back through the bridge methods. Visibility changes are
 * posted as runnables because bridge calls arrive off the UI thread, and hide, show and focus
 * changes pause or resume refetching.
 */
package ir.talriza.banner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdActionType;
import ir.talriza.ad.AdContainerType;
import ir.talriza.ad.AdadView;
import ir.talriza.ad.entity.request.RequestEntity;
import ir.talriza.banner.model.BannerAdModel;
import ir.talriza.banner.model.mapper.BannerAdModelMapper;
import ir.talriza.banner.model.mapper.BannerModelMapper;
import ir.talriza.core.CacheDataAccessImpl;
import ir.talriza.core.CacheManager;
import ir.talriza.core.CacheManagerImpl;
import ir.talriza.core.ClientMetadata;
import ir.talriza.core.DataAccessImpl;
import ir.talriza.core.FileManagerImpl;
import ir.talriza.core.Intents;
import ir.talriza.core.Utility;
import ir.talriza.core.model.TargetModel;
import ir.talriza.core.model.mapper.AppModelMapper;
import ir.talriza.core.model.mapper.MarketModelMapper;
import ir.talriza.core.model.mapper.TargetModelMapper;
import ir.talriza.core.scheduler.ExecutorScheduler;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * An ad view that handles banner ads
 */
public class AdadBannerAd extends AdadView implements JsClientListener, BannerAdApi {

    /**
     * last show time in milliseconds
     */
    private long lastShow = 0L;

    /**
     * Indicates that banner ad is loaded
     */
    private boolean loaded = false;

    /**
     * Indicates that jsClient is loaded in htmlWebView
     */
    boolean jsClientLoaded = false;
    /**
     * Indicates that banner ad is hided
     */
    private boolean hided = false;

    /**
     * Created in load() and null before it; MessageReceiver and JsClientWebViewClient use it
     * directly.
     */
    BannerPresenter presenter;

    /**
     * Built once by JsClientWebViewClient when the script page finishes; every later fetch and
     * every view, click and close report reuses it.
     */
    RequestEntity requestEntity;

    /**
     * Created in load() with this view as its JavaScript interface; the posted runnables read it
     * on the UI thread.
     */
    HtmlWebView htmlWebView;

    /**
     * Latest model from onFetchBannerAd or setBannerAdModel; the bridge callbacks read its banner
     * model and assume it is set.
     */
    BannerAdModel bannerAdModel;

    /**
     * Registered in load() for the action named by adContainerId and unregistered in destroy().
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Backs readFromCache and setToCache; built once in the constructor from the application
     * context.
     */
    private final CacheManager cacheManager;

    /**
     * Time in milliseconds after hiding from which showing again fetches a new ad immediately
     */
    private static final long showHideInterval = 60 * 1000;

    public AdadBannerAd(Context ctx) {
        this(ctx, null);
    }

    public AdadBannerAd(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    /**
     * Reads the optional token attribute from XML; TypedArray.getString gives null when it is
     * absent, and the finally block recycles the array even if reading throws.
     */
    public AdadBannerAd(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        TypedArray a = ctx.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AdadBannerAd,
                0, 0);

        try {
            adContainerToken = a.getString(R.styleable.AdadBannerAd_token);
        } finally {
            a.recycle();
        }

        cacheManager = CacheManagerImpl.getInstance(getContext().getApplicationContext(),
                CacheDataAccessImpl.getInstance(), FileManagerImpl.getInstance());
    }

    /**
     * Posts each hider only when its target is not already GONE, so repeated calls queue no extra
     * work; posting moves the change onto the UI thread because bridge callbacks run on a WebView
     * thread.
     */
    private void __hideAd() {
        if (htmlWebView != null &&
                (htmlWebView.getVisibility() == View.VISIBLE || htmlWebView.getVisibility() == View.INVISIBLE)) {
            post(new HtmlWebViewHider(this));
        }

        if (getVisibility() == View.VISIBLE || getVisibility() == View.INVISIBLE) {
            post(new BannerHider(this));
        }
    }

    /**
     * Mirror of __hideAd: posts showers only for parts not already VISIBLE; the WebView is skipped
     * while it is still null before load().
     */
    private void __showAd() {
        if (htmlWebView != null && htmlWebView.getVisibility() != View.VISIBLE) {
            post(new HtmlWebViewShower(this));
        }

        if (getVisibility() != View.VISIBLE) {
            /* Showing the actual ad container.  */
            post(new BannerShower(this));
        }
    }

    /**
     * Needs a model that carries banner content; without it nothing is injected and the view stays
     * as it is.
     */
    private void loadBannerContent() {

        if (bannerAdModel == null || bannerAdModel.getBannerModel() == null
                || bannerAdModel.getBannerModel().getBannerContent() == null) {
            AnLogger.debug("ADAD_SDK_BANNER", "not bannerContent available");
            return;
        }
        // Wraps the content in single quotes inside a javascript: URL, e.g. content abc gives
        // javascript:showContainerByType('abc'), which BannerContentLoader runs in the WebView.
        final String script = String.format("javascript:showContainerByType('%s')",
                bannerAdModel.getBannerModel().getBannerContent());

        post(new BannerContentLoader(this, script));
    }

    @Override
    public void destroy() {
        // Only a loaded banner holds its token.
        if (loaded)
            ClientMetadata.getInstance().removeBannerAdContainerToken(adContainerToken);
        // With the listener cleared, bridge callbacks that arrive after destroy skip it through
        // their null checks.
        adListener = null;

        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        }

        if (htmlWebView != null) {
            htmlWebView.destroy();
        }

        super.destroy();

        // Resetting loaded lets a later load(), for example after reattaching to a window, build a
        // new presenter, WebView and receiver.
        this.loaded = false;
        this.jsClientLoaded = false;
        AnLogger.debug("ADAD_SDK_BANNER", "Banner ad destroyed");
    }

    /**
     * These identity getters answer the script's queries with fixed strings, except getOsVersion,
     * which reports the API level.
     */
    @Override
    @JavascriptInterface
    public String getSdkType() {
        return "android";
    }

    @Override
    @JavascriptInterface
    public String getSdkVersionCode() {
        return "51100";
    }

    @Override
    @JavascriptInterface
    public String getSdkVersionName() {
        return "5.1.1";
    }

    /**
     * Each interval getter returns the model's value in seconds when it is positive and falls back
     * to 60 otherwise, e.g. no model or a model interval of 0 gives 60, while 30 gives 30.
     */
    protected int getRefreshInterval() {
        return bannerAdModel != null && bannerAdModel.getRefreshInterval() > 0
                ? bannerAdModel.getRefreshInterval() : 60;
    }

    protected int getErrorRefreshInterval() {
        return bannerAdModel != null && bannerAdModel.getErrorRefreshInterval() > 0
                ? bannerAdModel.getErrorRefreshInterval() : 60;
    }

    protected int getNoContentRefreshInterval() {
        return bannerAdModel != null && bannerAdModel.getNoContentRefreshInterval() > 0
                ? bannerAdModel.getNoContentRefreshInterval() : 60;
    }

    @Override
    @JavascriptInterface
    public String getOsType() {
        return "android";
    }

    @Override
    @JavascriptInterface
    public String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Called by the script once the injected content renders; it needs presenter and bannerAdModel
     * set, which holds because content is injected only by onFetchBannerAd after load().
     */
    @Override
    @JavascriptInterface
    public void onJsClientAdLoaded() {
        AnLogger.debug("ADAD_SDK_BANNER", "Banner onJsClientAdLoaded called, ad is loaded successfully in jsClient");
        __showAd();
        visible = true;
        presenter.sendViewEvent(requestEntity, bannerAdModel.getBannerModel().getBannerViewUrl());
        if (adListener != null) {
            adListener.onLoaded();
        }
    }

    @Override
    @JavascriptInterface
    public void onJsClientAdClicked(String url) {
        AnLogger.debug("ADAD_SDK_BANNER", "Banner onJsClientAdClicked called");
        // Reports the click with both the model's click URL and the URL the script passed, then
        // opens the model's target.
        presenter.sendClickEvent(requestEntity, bannerAdModel.getBannerModel().getBannerClickUrl(), url);
        Intents.handleDeepLinking(getContext(), bannerAdModel.getTargetModel());
        if (adListener != null) {
            adListener.onActionOccurred(AdActionType.CLICK.getCode());
        }
    }

    @Override
    @JavascriptInterface
    public void onJsClientAboutUsClicked(String fallbackUrl) {
        AnLogger.debug("ADAD_SDK_BANNER", "Banner onJsClientAboutUsClicked called");

        // The about-us link carries only a fallback URL, so deep linking gets a target built from
        // that alone.
        final TargetModel targetModel = new TargetModel.Builder()
                .setFallbackUrl(fallbackUrl)
                .build();

        Intents.handleDeepLinking(getContext(), targetModel);
    }

    @Override
    @JavascriptInterface
    public void onJsClientAdClosed() {
        AnLogger.debug("ADAD_SDK_BANNER", "Banner onJsClientAdClosed called");
        presenter.sendCloseEvent(requestEntity, bannerAdModel.getBannerModel().getBannerCloseUrl());
        if (adListener != null) {
            adListener.onClosed();
        }
    }

    /**
     * Only logged; neither the report click nor the remove-ads click sends an event or reaches the
     * listener.
     */
    @Override
    @JavascriptInterface
    public void onJsClientReportAdClicked() {
        AnLogger.debug("ADAD_SDK_BANNER", "Banner onJsClientReportAdClicked called");
    }

    @Override
    @JavascriptInterface
    public void onJsClientRemoveAdsClicked() {
        AnLogger.debug("ADAD_SDK_BANNER", "Banner onJsClientRemoveAdsClicked called");
    }

    @Override
    @JavascriptInterface
    public void onJsClientError() {
        AnLogger.debug("ADAD_SDK_BANNER", "onJsClientError called, banner content failed to load in jsClient, banner will be hided");
        // Clears the visible flag first so isVisible reports false at once, while the actual
        // hiding runs later on the UI thread.
        visible = false;
        __hideAd();
    }

    @Override
    public void onFetchBannerAd(BannerAdModel bannerAdModel) {
        AnLogger.debug("ADAD_SDK_BANNER", "onFetchBannerAd calleed");
        this.bannerAdModel = bannerAdModel;
        // A disabled flag stops processing right after the model is stored: no resizing, no
        // injection and no rescheduling.
        if (this.bannerAdModel.isDisableSdk()) {
            AnLogger.info("ADAD_SDK_BANNER", "Adad sdk disabled for banner ads");
            return;
        }

        Context context = getContext();
        int receivedBannerJsVersion = this.bannerAdModel.getJsClientVersion();
        // Forces a script download only when the received version is newer than the stored one
        // (default 0), and stores it so the same version does not trigger again; e.g. stored 3 and
        // received 4 stores 4 and forces a fetch, while a second model with 4 does not.
        boolean downloadBannerJsFile = receivedBannerJsVersion > DataAccessImpl.getInstance()
                .getInt(context, "d_a_j_c_v_c", 0);

        if (downloadBannerJsFile) {
            DataAccessImpl.getInstance().setInt(context, "d_a_j_c_v_c",
                    receivedBannerJsVersion);
        }

        if (downloadBannerJsFile) {
            AnLogger.debug("ADAD_SDK_BANNER", "Force downloading jsClient for version " + this.bannerAdModel.getJsClientVersion());
            presenter.fetchJsClient(true);
        }

        // Applies the converted model width and height to the existing layout params, which must
        // be non-null, so the view must already sit in a layout.
        int bannerWidth = Utility.pixelToDpConverter(getContext(), this.bannerAdModel.getBannerModel().getBannerWidth());
        int bannerHeight = Utility.pixelToDpConverter(getContext(), this.bannerAdModel.getBannerModel().getBannerHeight());

        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = bannerWidth;
        lp.height = bannerHeight;

        // Content can only be injected once the script page has finished; before that,
        // JsClientWebViewClient replays the model through this method.
        if (jsClientLoaded) {
            AnLogger.debug("ADAD_SDK_BANNER", "In onFetchBannerAd jsClient is already loaded in HtmlWebView and banner content will be injected to it");
            loadBannerContent();
        }

        // Reschedules only when the model itself gives a positive interval, so the 60-second
        // fallback never applies here.
        if (this.bannerAdModel.getRefreshInterval() > 0) {
            AnLogger.debug("ADAD_SDK_BANNER", "A new fetchAd task will be scheduled with interval in onFetchBannerAd");
            presenter.fetchAd(requestEntity, getRefreshInterval(), TimeUnit.SECONDS);
        } else {
            AnLogger.debug("ADAD_SDK_BANNER", "No fetchAd task will be rescheduled in onFetchBanner");
        }
    }

    @Override
    public void onFetchBannerAdError(int errorCode, String errorMessage) {
        // Only BANNER containers hide and retry after the error interval; the listener hears about
        // the error for every container type.
        if (adContainerType.equals(AdContainerType.BANNER)) {
            __hideAd();
            presenter.fetchAd(requestEntity, getErrorRefreshInterval(), TimeUnit.SECONDS);
        }

        if (adListener != null) {
            adListener.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onFetchBannerAdNoContent() {
        // Same retry rule as for errors but with the no-content interval, and without any listener
        // call.
        if (adContainerType.equals(AdContainerType.BANNER)) {
            __hideAd();
            presenter.fetchAd(requestEntity, getNoContentRefreshInterval(), TimeUnit.SECONDS);
        }
    }

    @Override
    public void onFetchJsClient() {
        AnLogger.debug("ADAD_SDK_BANNER", "onFetchJsClient event received in banner");

        Context context = getContext();
        // The stored script is expected in Base64; if decoding fails the raw string is loaded
        // instead.
        String jsClient = DataAccessImpl.getInstance()
                .getString(context, "d_a_j_c", null);
        if (jsClient == null) {
            AnLogger.debug("ADAD_SDK", "No cached jsClient is available");
        } else {
            String decodedJsClient = Utility.decodeB64(jsClient);
            if (decodedJsClient == null) {
                AnLogger.debug("ADAD_SDK", "Can't decode JsClient, the raw jsClient will be returned");
            }
            jsClient = decodedJsClient != null ? decodedJsClient : jsClient;
        }

        // With no script, no page loads, so no request is built and no fetch is made or scheduled.
        if (jsClient == null || jsClient.isEmpty()) {
            AnLogger.debug("ADAD_SDK_BANNER", "No jsClient available to load into banner, banner will be not show nor rescheduled, it's a bug, fix it");
            return;
        }

        // The client routes page completion to JsClientWebViewClient, which starts the ad fetch or
        // replays a preset model.
        htmlWebView.loadData(jsClient, "text/html", "utf-8");
        htmlWebView.setWebViewClient(new JsClientWebViewClient(this));
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isTestMode() {
        return testMode;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void hide() {
        // Acts once per hidden period, since hided turns repeat calls into no-ops; records the
        // hide time in lastShow and cancels pending fetches only for refreshing models, and leaves
        // the view's visibility untouched.
        if (loaded && !hided) {
            AnLogger.debug("ADAD_SDK_BANNER", "Banner ad hide method called");

            if (bannerAdModel != null && bannerAdModel.getRefreshInterval() > 0) {
                lastShow = System.currentTimeMillis();
                AnLogger.debug("ADAD_SDK_BANNER", "Banner last show time is " + lastShow);
                AnLogger.debug("ADAD_SDK_BANNER", "Cancel fetchAd in Banner hide method");
                presenter.cancelFetch();
            }

            visible = false;
            hided = true;
        }
    }

    /**
     * Loads banner ad asynchronously and view that
     */
    @Override
    public void load() {
        // Before the SDK is initialized nothing is created, so a later attach or an explicit call
        // has to load again.
        if (!ClientMetadata.getInstance().isInitialized()) {
            AnLogger.error("ADAD_SDK_BANNER", "Can't load banner ad, because adad sdk is not initialized");
            return;
        }

        // When ClientMetadata does not accept the token, the load is abandoned with an error.
        if (ClientMetadata.getInstance().addBannerAdContainerToken(adContainerToken)) {

            // The loaded flag keeps repeated calls, such as a second attach, from building a
            // second presenter, WebView and receiver.
            if (!loaded) {
                AnLogger.debug("ADAD_SDK_BANNER", "Banner ad load method called");

                // The presenter must exist before fetchJsClient below, because the page callback
                // that follows uses it; its job tag is jobTag followed by the container id.
                this.presenter = new BannerPresenterImpl(this,
                        ExecutorScheduler.getInstance(getContext().getApplicationContext()),
                        new BannerAdModelMapper(new BannerModelMapper(),
                                new TargetModelMapper(new AppModelMapper(),
                                        new MarketModelMapper())),
                        adContainerId,
                        jobTag + adContainerId,
                        ClientMetadata.getInstance().resolveUrl("https://adserver.banner-network.example/AdServer/v1.0/Impression/"),
                        adContainerType);

                htmlWebView = new HtmlWebViewBuilder(getContext().getApplicationContext())
                        .build();
                htmlWebView.setWebChromeClient(new ConsoleLogChromeClient(this));
                // The jsClient calls back into this view through the "adad_sdk" interface name.
                htmlWebView.addJavascriptInterface(this, "adad_sdk");
                addView(htmlWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                // Local broadcasts whose action equals adContainerId reach the presenter through
                // MessageReceiver.
                broadcastReceiver = new MessageReceiver(this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(adContainerId);

                LocalBroadcastManager.getInstance(getContext())
                        .registerReceiver(broadcastReceiver, intentFilter);
                // false asks for the script without forcing a download; onFetchBannerAd forces one
                // when a newer version arrives.
                presenter.fetchJsClient(false);

                loaded = true;
            }
        } else {
            AnLogger.error("ADAD_SDK_BANNER", "You just can create banner with one ad container token, this ad container token is already in use: " + adContainerToken);
        }
    }

    @Override
    public void show(Activity activity) {
        // Only a loaded banner that hide() has hidden can be shown again; every other call returns
        // at once.
        if (!loaded || !hided) {
            return;
        }

        AnLogger.debug("ADAD_SDK_BANNER", "Banner show method called");

        visible = true;
        hided = false;

        // For refreshing models the time since hide decides: 60000 ms or more hides the view and
        // fetches a fresh ad right away, while less shows the current ad and schedules the next
        // fetch. E.g. hidden for 45000 ms gives 45000 < 60000, so the old ad is shown. Models
        // without refresh only get their flags reset.
        if (bannerAdModel != null && bannerAdModel.getRefreshInterval() > 0) {
            if ((System.currentTimeMillis() - lastShow) >= showHideInterval) {
                AnLogger.debug("ADAD_SDK_BANNER", "Banner show interval is reached, banner will be stay hidden " +
                        "and a new fetch ad task scheduled immediately");
                __hideAd();
                presenter.fetchAd(requestEntity);
            } else {
                AnLogger.debug("ADAD_SDK_BANNER", "Banner still can be visible, interval time is not reached. " +
                        "a new fetch ad task scheduled with interval");
                __showAd();
                presenter.fetchAd(requestEntity, getRefreshInterval(), TimeUnit.SECONDS);
            }
        }
    }

    @Override
    @JavascriptInterface
    public void log(String logType, String message, String typeCode) {
        // The level is chosen by the second argument and the logged text is the third, under the
        // tag given first; verbose, assert, debug and unknown levels all log at debug.
        switch (message) {
            case "verbose":
                AnLogger.debug(logType, typeCode);
                break;

            case "assert":
                AnLogger.debug(logType, typeCode);
                break;

            case "debug":
                AnLogger.debug(logType, typeCode);
                break;

            case "info":
                AnLogger.info(logType, typeCode);
                break;

            case "warn":
                AnLogger.warning(logType, typeCode);
                break;

            case "error":
                AnLogger.error(logType, typeCode);
                break;

            case "fatal":
                AnLogger.fatal(logType, typeCode);
                break;

            default:
                AnLogger.debug(logType, typeCode);
        }
    }

    @Override
    @JavascriptInterface
    public String readFromCache(String fileName) {
        // Absolute names and names with a .. segment are refused, and the read returns null.
        if (!isRelativeCacheName(fileName)) {
            AnLogger.debug("ADAD_SDK_BANNER", "Cache file name is not accepted: " + fileName);
            return null;
        }
        return cacheManager.getB64FromFile(fileName, null);
    }

    @Override
    @JavascriptInterface
    public void setToCache(String fileName, String json) {
        if (!isRelativeCacheName(fileName)) {
            AnLogger.debug("ADAD_SDK_BANNER", "Cache file name is not accepted: " + fileName);
            return;
        }
        // Same name check as readFromCache; the value is stored with seven days in milliseconds,
        // 604800000, as its third argument.
        cacheManager.putB64ToFile(fileName, json, TimeUnit.DAYS.toMillis(7));
    }

    /**
     * Rejects absolute paths, a leading slash or backslash, and any .. segment when split on
     * either separator; e.g. ads/a.json passes, while a/../b splits into a, .., b and fails.
     */
    private static boolean isRelativeCacheName(String fileName) {
        if (fileName == null) {
            return true;
        }
        if (new File(fileName).isAbsolute() || fileName.startsWith("/") || fileName.startsWith("\\")) {
            return false;
        }
        for (String part : fileName.split("[/\\\\]")) {
            if (part.equals("..")) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching loads the banner and detaching destroys it, so each attach after a detach
        // starts a fresh load.
        load();
    }

    @Override
    protected void onDetachedFromWindow() {
        destroy();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus) {
            // getContext() must be an Activity here, or the cast throws ClassCastException;
            // regaining focus shows the banner and losing it hides it.
            show((Activity) getContext());
        } else {
            hide();
        }
    }

    /**
     * A model set before the script page finishes is replayed by JsClientWebViewClient instead of
     * fetching a new one.
     */
    public void setBannerAdModel(BannerAdModel bannerAdModel) {
        this.bannerAdModel = bannerAdModel;
    }

    @Override
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setAdContainerToken(String token) {
        // Affects registration only when called before load(), which registers the current token.
        this.adContainerToken = token;
    }

    public void setAdContainerType(AdContainerType adContainerType) {
        this.adContainerType = adContainerType;
    }

    @Override
    @JavascriptInterface
    public boolean isUnitySdk() {
        AnLogger.debug("ADAD_SDK_BANNER", "Banner isUnitySdk called");
        // True only when ClientMetadata reports the SDK type unity.
        return ClientMetadata.getInstance().getSdkType().equals("unity");
    }

}
