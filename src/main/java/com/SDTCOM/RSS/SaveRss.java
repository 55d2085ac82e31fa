package com.SDTCOM.RSS;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's cache of each feed's items, keyed by the feed's URL.
 */
public class SaveRss {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rss_cache", Context.MODE_PRIVATE);
    }

    public static boolean ExistRss(Context context, String url) {
        return prefs(context).contains(url);
    }

    public static ArrayList<RSSItem> getCashRss(Context context, String url) {
        String json = prefs(context).getString(url, null);
        if (json == null)
            return null;
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<RSSItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++)
                items.add(RSSItem.fromJson(array.getJSONObject(i)));
            return items;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setCashRss(Context context, String url, List<RSSItem> items) {
        JSONArray array = new JSONArray();
        try {
            for (RSSItem item : items)
                array.put(item.toJson());
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString(url, array.toString()).apply();
    }
}
