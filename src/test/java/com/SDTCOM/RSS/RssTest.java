package com.SDTCOM.RSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import asr.eta.fak.TestWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RssTest {
    public static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>News</title>"
            + "<item><title>First</title><link>http://127.0.0.1/1</link><description>One</description>"
            + "<pubDate>Fri, 18 Dec 2026 10:00:00 GMT</pubDate><enclosure url=\"http://127.0.0.1/1.png\" type=\"image/png\"/></item>"
            + "<item><title>Second</title><link>http://127.0.0.1/2</link></item></channel></rss>";

    private TestWebServer server;
    private List<RSSItem> parsed;
    private Exception error;

    @Before
    public void startServer() throws IOException {
        server = new TestWebServer().serve("/feed", 200, FEED).serve("/page", 200, "<html><body>no feed</body></html>");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void parse(String path) throws InterruptedException {
        new SimpleRss2Parser(server.url(path), new SimpleRss2ParserCallback() {
            @Override
            public void onFeedParsed(List<RSSItem> items) {
                parsed = items;
            }

            @Override
            public void onError(Exception ex) {
                error = ex;
            }
        }).parseAsync();
        for (int i = 0; i < 500 && parsed == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void feedIsFetchedAndParsedOnTheMainThread() throws InterruptedException {
        parse("/feed");
        assertNull(error);
        assertTrue(parsed instanceof ArrayList);
        assertEquals(2, parsed.size());
        assertEquals("First", parsed.get(0).title);
        assertEquals("http://127.0.0.1/1", parsed.get(0).link);
        assertEquals("One", parsed.get(0).description);
        assertEquals("http://127.0.0.1/1.png", parsed.get(0).enclosure);
        assertEquals("", parsed.get(1).enclosure);
    }

    @Test
    public void aPageThatIsNoFeedIsAnError() throws InterruptedException {
        parse("/page");
        assertNull(parsed);
        assertNotNull(error);
    }

    @Test
    public void cacheKeepsEachFeedsItems() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        parse("/feed");
        assertFalse(SaveRss.ExistRss(context, "http://a/feed"));
        assertNull(SaveRss.getCashRss(context, "http://a/feed"));

        SaveRss.setCashRss(context, "http://a/feed", parsed);
        SaveRss.setCashRss(context, "http://b/feed", parsed.subList(1, 2));

        assertTrue(SaveRss.ExistRss(context, "http://a/feed"));
        List<RSSItem> cached = SaveRss.getCashRss(context, "http://a/feed");
        assertEquals(2, cached.size());
        assertEquals("First", cached.get(0).title);
        assertEquals("Fri, 18 Dec 2026 10:00:00 GMT", cached.get(0).pubDate);
        assertEquals("http://127.0.0.1/1.png", cached.get(0).enclosure);
        assertEquals("Second", SaveRss.getCashRss(context, "http://b/feed").get(0).title);
    }
}
