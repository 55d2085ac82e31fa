package com.SDTCOM.RSS;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches an RSS 2.0 feed off the main thread, parses its items and hands them to the callback on
 * the main thread.
 */
public class SimpleRss2Parser {
    private final String url;
    private final SimpleRss2ParserCallback callback;

    public SimpleRss2Parser(String url, SimpleRss2ParserCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void parseAsync() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ArrayList<RSSItem> items = fetch();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFeedParsed(items);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private ArrayList<RSSItem> fetch() throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() / 100 != 2)
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            return parse(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    static ArrayList<RSSItem> parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        ArrayList<RSSItem> items = new ArrayList<>();
        boolean rss = false;
        RSSItem item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name.equals("rss")) {
                    rss = true;
                } else if (name.equals("item")) {
                    item = new RSSItem();
                } else if (item != null && name.equals("title")) {
                    item.title = parser.nextText().trim();
                } else if (item != null && name.equals("link")) {
                    item.link = parser.nextText().trim();
                } else if (item != null && name.equals("description")) {
                    item.description = parser.nextText().trim();
                } else if (item != null && name.equals("pubDate")) {
                    item.pubDate = parser.nextText().trim();
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("item") && item != null) {
                items.add(item);
                item = null;
            }
        }
        if (!rss)
            throw new XmlPullParserException("Not an RSS feed");
        return items;
    }
}
