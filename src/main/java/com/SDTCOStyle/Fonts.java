package com.SDTCOStyle;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The reader's font, chosen in the settings (prefs "setting", key "fontname"), read from
 * assets/fonts.
 */
class Fonts {
    private static final Map<String, Typeface> cache = new HashMap<>();

    static void apply(TextView view) {
        if (view.isInEditMode())
            return;
        Context context = view.getContext();
        String name = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("fontname", "1.ttf");
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                try {
                    cache.put(name, Typeface.createFromAsset(context.getAssets(), "fonts/" + name));
                } catch (RuntimeException e) {
                    cache.put(name, null);
                }
            }
            if (cache.get(name) != null)
                view.setTypeface(cache.get(name));
        }
    }
}
