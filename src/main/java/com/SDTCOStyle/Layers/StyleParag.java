package com.SDTCOStyle.Layers;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;

/**
 * A paragraph style: a JSON asset such as {"color":"#333333","size":18,"event":false} applied to
 * the text views of a paragraph.
 */
public class StyleParag {
    /**
     * The styles read so far.
     */
    public static Collection<String> AllStyles = new HashSet<>();
    private static final Collection<String> EventStyles = new HashSet<>();

    private static JSONObject read(Context context, String stylePath) {
        try {
            JSONObject style = new JSONObject(Parser.readAsset(context, stylePath));
            AllStyles.add(stylePath);
            if (style.optBoolean("event"))
                EventStyles.add(stylePath);
            return style;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public static void setStyleTextView(Context context, View root, String stylePath) {
        JSONObject style = read(context, stylePath);
        if (style != null)
            apply(root, style);
    }

    private static void apply(View view, JSONObject style) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (style.has("color"))
                text.setTextColor(Color.parseColor(style.optString("color")));
            if (style.has("size"))
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) style.optDouble("size"));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                apply(group.getChildAt(i), style);
        }
    }

    /**
     * Whether the style, once read from this path, marks its paragraph as taking taps itself.
     */
    public static boolean isEvent(String stylePath) {
        return EventStyles.contains(stylePath);
    }
}
