package ir.talriza.banner;

import static ir.talriza.core.SdkCoreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ir.talriza.ad.AdContainerType;
import ir.talriza.ad.AdEvent;
import ir.talriza.ad.AdadAdListener;
import ir.talriza.banner.model.BannerAdModel;
import ir.talriza.core.Adad;
import ir.talriza.core.ClientMetadata;
import ir.talriza.core.DataAccessImpl;
import ir.talriza.core.SdkCoreTest;
import ir.talriza.core.scheduler.ExecutorScheduler;
import ir.talriza.fullscreen.AdadFullscreenBannerAd;
import ir.talriza.fullscreen.AdadFullscreenBannerAdActivity;
import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerAdTest {
    private AdServer server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    private final AdadAdListener listener = new AdadAdListener() {
        public void onLoaded() { events.add("loaded"); }
        public void onShowed() { events.add("showed"); }
        public void onClosed() { events.add("closed"); }
        public void onError(int errorId, String errorMessage) { events.add("error " + errorId + " " + errorMessage); }
        public void onActionOccurred(int actionId) { events.add("action " + actionId); }
    };

    @Before
    public void setUp() throws Exception {
        SdkCoreTest.newProcess();
        server = AdServer.start();
        Adad.setServerUrl(server.getBaseUrl());
        Adad.initialize("app-token");
        ClientMetadata.getInstance().setAppToken("app-token");
        Adad.setTestMode(true);
        Adad.setEnabled(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The served JS client is version 1: no forced reload while a test plays the client.
        DataAccessImpl.getInstance().setInt(activity, "d_a_j_c_v_c", 1);
    }

    @After
    public void tearDown() {
        ExecutorScheduler.getInstance(activity).cancelAllJob();
        Adad.setTestMode(false);
        Adad.setServerUrl(null);
        server.stop();
    }

    /**
     * Attaches a banner and plays the JS client's part up to the loaded ad.
     */
    private AdadBannerAd showBanner(String token) throws Exception {
        final AdadBannerAd banner = new AdadBannerAd(activity);
        banner.setAdContainerToken(token);
        banner.setAdListener(listener);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        final ShadowWebView webView = shadowOf((android.webkit.WebView) banner.htmlWebView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return webView.getLastLoadData() != null; }
        });
        assertTrue(webView.getLastLoadData().data.contains("function showContainerByType"));
        webView.getWebViewClient().onPageFinished(banner.htmlWebView, "about:blank");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return webView.getLastLoadedUrl() != null; }
        });
        return banner;
    }

    @Test
    public void bannerFetchesTheJsClientThenTheAdAndShowsIt() throws Exception {
        AdadBannerAd banner = showBanner("zone-1");
        ShadowWebView webView = shadowOf((android.webkit.WebView) banner.htmlWebView);
        assertEquals("javascript:showContainerByType('Ad 1')", webView.getLastLoadedUrl());
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(320 * density), banner.getLayoutParams().width);
        assertEquals(Math.round(50 * density), banner.getLayoutParams().height);

        JSONObject request = server.getFetches().get(0);
        assertEquals("zone-1", request.getJSONObject("Application").getString("AdContainerToken"));
        assertEquals("app-token", request.getJSONObject("Application").getString("Token"));
        assertEquals(1, request.getJSONObject("Ad").getInt("AdContainerType"));
        assertTrue(request.getJSONObject("Ad").getBoolean("TestMode"));

        JsClientListener client = (JsClientListener) webView.getJavascriptInterface("adad_sdk");
        assertEquals(View.GONE, banner.getVisibility());
        client.onJsClientAdLoaded();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isVisible());
        waitFor(SdkCoreTest.tracked(server, "POST /track/view-1 "));
        assertEquals("loaded", events.get(0));

        client.onJsClientAdClicked("about:blank");
        waitFor(SdkCoreTest.tracked(server, "POST /track/click-1 "));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.getBaseUrl() + "/track/landing-1", opened.getDataString());
        assertEquals("action 0", events.get(1));

        client.onJsClientAdClosed();
        waitFor(SdkCoreTest.tracked(server, "POST /track/close-1 "));
        assertEquals("closed", events.get(2));
        ((FrameLayout) banner.getParent()).removeView(banner);
    }

    @Test
    public void noContentAndErrorsHideTheBanner() throws Exception {
        AdadBannerAd banner = showBanner("zone-2");
        JsClientListener client = (JsClientListener) shadowOf((android.webkit.WebView) banner.htmlWebView).getJavascriptInterface("adad_sdk");
        client.onJsClientAdLoaded();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        server.setAnswer(1, AdServer.Answer.NO_CONTENT);
        banner.presenter.fetchAd(banner.requestEntity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return server.getFetches().size() == 2; }
        });
        final AdadBannerAd shown = banner;
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return shown.getVisibility() == View.GONE; }
        });

        server.setAnswer(1, AdServer.Answer.ERROR);
        banner.presenter.fetchAd(banner.requestEntity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return events.size() == 2; }
        });
        assertEquals("error 1001 No ad container zone-2", events.get(1));
        ((FrameLayout) banner.getParent()).removeView(banner);
    }

    @Test
    public void oneLiveBannerPerTokenAndFocusPausesIt() throws Exception {
        AdadBannerAd first = showBanner("zone-3");
        AdadBannerAd second = new AdadBannerAd(activity);
        second.setAdContainerToken("zone-3");
        ((FrameLayout) first.getParent()).addView(second);
        assertNull(second.htmlWebView);
        ((FrameLayout) second.getParent()).removeView(second);
        assertFalse(ClientMetadata.getInstance().addBannerAdContainerToken("zone-3"));

        first.onWindowFocusChanged(false);
        assertFalse(first.isVisible());
        first.onWindowFocusChanged(true);
        assertTrue(first.isVisible());

        ((FrameLayout) first.getParent()).removeView(first);
        assertTrue(ClientMetadata.getInstance().addBannerAdContainerToken("zone-3"));
        ClientMetadata.getInstance().removeBannerAdContainerToken("zone-3");
    }

    @Test
    public void jsClientCacheKeepsRelativeNamesOnly() throws Exception {
        AdadBannerAd banner = showBanner("zone-4");
        banner.setToCache("state.json", "eyJhIjoxfQ==");
        assertEquals("eyJhIjoxfQ==", banner.readFromCache("state.json"));
        banner.setToCache("../escape.json", "eyJhIjoxfQ==");
        assertNull(banner.readFromCache("../escape.json"));
        assertNull(banner.readFromCache("/etc/hosts"));
        assertTrue(DataAccessImpl.getInstance().getString(activity, "d_a_j_c", "").length() > 0);
        ((FrameLayout) banner.getParent()).removeView(banner);
    }

    @Test
    public void fullscreenAdPreparesShowsAndReportsBack() throws Exception {
        AdadFullscreenBannerAd.prepare(activity, "fullscreen-zone", listener);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return events.contains("loaded"); }
        });
        JSONObject request = server.getFetches().get(0);
        assertEquals("fullscreen-zone", request.getJSONObject("Application").getString("AdContainerToken"));
        assertEquals("app-token", request.getJSONObject("Application").getString("Token"));
        assertEquals(5, request.getJSONObject("Ad").getInt("AdContainerType"));
        assertTrue(AdadFullscreenBannerAd.isReady());

        AdadFullscreenBannerAd.show(activity);
        assertTrue(events.contains("showed"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdContainerType.FULLSCREEN_BANNER, intent.getSerializableExtra("i_a_a_t"));
        assertEquals("fullscreen-zone", intent.getStringExtra("i_a_a_c_t"));
        BannerAdModel model = intent.getParcelableExtra("i_a_b_a_m");
        assertNotNull(model.getBannerModel());

        AdadFullscreenBannerAdActivity screen = Robolectric.buildActivity(AdadFullscreenBannerAdActivity.class, intent).setup().get();
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(events.contains("closed"));
        assertFalse(AdadFullscreenBannerAd.isVisible());
        AdadFullscreenBannerAd.destroy();
        assertFalse(AdadFullscreenBannerAd.isReady());

        // without a listener a close still ends the ad, and the next one is fetched and shows
        AdadFullscreenBannerAd.prepare(activity, "fullscreen-zone");
        Callable<Boolean> ready = new Callable<Boolean>() {
            public Boolean call() { return AdadFullscreenBannerAd.isReady(); }
        };
        waitFor(ready);
        AdadFullscreenBannerAd.show(activity);
        Robolectric.buildActivity(AdadFullscreenBannerAdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdadFullscreenBannerAd.isVisible());
        waitFor(ready);
        AdadFullscreenBannerAd.show(activity);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        AdadFullscreenBannerAd.destroy();
    }
}
