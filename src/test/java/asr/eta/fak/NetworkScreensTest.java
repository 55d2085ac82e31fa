package asr.eta.fak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.SDTCOM.RSS.SaveRss;
import com.SDTCOStyle.Layers.Model;
import com.leo.simplearcloader.SimpleArcDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NetworkScreensTest {
    static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>News</title>"
            + "<item><title>First</title><link>http://127.0.0.1/1</link><description>One</description>"
            + "<pubDate>Fri, 18 Dec 2026 10:00:00 GMT</pubDate></item>"
            + "<item><title>Second</title><link>http://127.0.0.1/2</link></item></channel></rss>";
    private AppHost app;
    private TestWebServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess("");
        app = new AppHost().start(null);
        server = new TestWebServer();
        String apk = server.url("/app.apk");
        server.serve("/feed", 200, FEED)
                .serve("/broken-feed", 200, "<html>moved</html>")
                .serve("/update-new", 200, "{\"VersionCode\":7,\"NewDetails\":\"Faster pages\",\"UrlAPK\":\"" + apk + "\"}")
                .serve("/update-old", 200, "{\"VersionCode\":1,\"NewDetails\":\"\",\"UrlAPK\":\"" + apk + "\"}")
                .serve("/update-bad", 200, "<html>not found</html>")
                .serve("/app.apk", 200, new byte[]{'P', 'K', 3, 4});
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.current.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private Model item(Model.eventType type, String url) {
        Model model = new Model("News", false, "", type, null);
        model.e.URL = url;
        return model;
    }

    private ListView feedList() throws Exception {
        final ListView list = (ListView) app.current.findViewById(R.id.listView1);
        ContentScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return list.getAdapter() != null || ShadowToast.getLatestToast() != null; }
        });
        return list;
    }

    @Test
    public void rssFeedIsFetchedListedAndCached() throws Exception {
        Model news = item(Model.eventType.rss, server.url("/feed"));
        Config.Run(app.current, news, false, false);
        app.follow();
        assertTrue(app.current instanceof RssActivity);
        assertEquals(2, feedList().getAdapter().getCount());
        assertTrue(app.texts().contains("First"));
        assertTrue(SaveRss.ExistRss(app.current, news.e.URL));

        app.click("First");
        assertEquals("http://127.0.0.1/1", app.outside.get(0).getDataString());
    }

    @Test
    public void offlineRssShowsTheCacheOrOnlyToasts() throws Exception {
        offline();
        Config.Run(app.current, item(Model.eventType.rss, server.url("/feed")), false, false);
        app.follow();
        assertTrue(app.current instanceof MainActivity);
        assertEquals(app.current.getString(R.string.network_not_connect), ShadowToast.getTextOfLatestToast());

        Model cached = item(Model.eventType.rss, "http://127.0.0.1:1/cached");
        SaveRss.setCashRss(app.current, cached.e.URL, new java.util.ArrayList<com.SDTCOM.RSS.RSSItem>(
                java.util.Collections.singletonList(new com.SDTCOM.RSS.RSSItem())));
        Config.Run(app.current, cached, false, false);
        app.follow();
        assertTrue(app.current instanceof RssActivity);
        assertEquals(1, ((ListView) app.current.findViewById(R.id.listView1)).getAdapter().getCount());
    }

    @Test
    public void aFeedThatDoesNotParseToastsItsError() throws Exception {
        Config.Run(app.current, item(Model.eventType.rss, server.url("/broken-feed")), false, false);
        app.follow();
        assertNull(feedList().getAdapter());
        assertEquals("Not an RSS feed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPagesLoadWithProgressAndHistory() throws Exception {
        Model site = item(Model.eventType.openWeb, server.url("/page"));
        site.e.MediaType = "True";
        Config.Run(app.current, site, false, false);
        app.follow();
        WebView web = (WebView) app.current.findViewById(R.id.Web_WebView);
        assertEquals(server.url("/page"), shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, server.url("/page"), null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SimpleArcDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, server.url("/page"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).setCanGoBack(true);
        app.current.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(app.current.isFinishing());

        Config.Run(app.current, item(Model.eventType.openWeb, "help"), false, false);
        app.follow();
        assertEquals("file:///android_asset/html/help/index.html",
                shadowOf((WebView) app.current.findViewById(R.id.Web_WebView)).getLastLoadedUrl());

        offline();
        Config.Run(app.current, item(Model.eventType.openWeb, "help"), false, false);
        assertEquals(app.current.getString(R.string.network_not_connect), ShadowToast.getTextOfLatestToast());
    }

    private void waitForToastOrScreen(final Class<?> screen) throws Exception {
        ContentScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                app.follow();
                return screen.isInstance(app.current) || ShadowToast.getLatestToast() != null;
            }
        });
    }

    @Test
    public void updateCheckOpensTheUpdateScreenWhichDownloadsAndOpensTheFile() throws Exception {
        Config.Run(app.current, item(Model.eventType.Update, server.url("/update-new")), false, false);
        waitForToastOrScreen(UpdateActivity.class);
        assertTrue(app.current instanceof UpdateActivity);
        assertTrue(app.texts().contains("Faster pages"));
        assertTrue(app.texts().contains(app.current.getString(R.string.new_version_code) + 7));

        app.click(app.current.getString(R.string.update));
        ContentScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                app.follow();
                return !app.outside.isEmpty();
            }
        });
        Intent install = app.outside.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(app.current.getCacheDir(), "download"), apk.getParentFile());
        assertEquals("asr.eta.fakv7.apk", apk.getName());
        assertEquals(4, apk.length());
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void updateCheckSaysUpToDateOrThatTheFileIsBad() throws Exception {
        Config.Run(app.current, item(Model.eventType.Update, server.url("/update-old")), false, false);
        waitForToastOrScreen(UpdateActivity.class);
        assertEquals(app.current.getString(R.string.updated_app), ShadowToast.getTextOfLatestToast());

        Config.Run(app.current, item(Model.eventType.Update, server.url("/update-bad")), false, false);
        ContentScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return AppHost.dialogTexts().contains(app.current.getString(R.string.error_switch)); }
        });
    }
}
