package com.SDTCOM.RSS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item of an RSS 2.0 feed.
 */
public class RSSItem {
    public String title = "";
    public String link = "";
    public String description = "";
    public String pubDate = "";

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("title", title).put("link", link).put("description", description)
                .put("pubDate", pubDate);
    }

    static RSSItem fromJson(JSONObject json) {
        RSSItem item = new RSSItem();
        item.title = json.optString("title");
        item.link = json.optString("link");
        item.description = json.optString("description");
        item.pubDate = json.optString("pubDate");
        return item;
    }
}
