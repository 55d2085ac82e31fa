package com.SDTCOStyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A Toast with the app's own layout; it shows as soon as it is made.
 */
public class toast {
    private final Toast toast;

    public toast(Context context, String text, int layoutRes, int gravity, int duration, int textViewId) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        TextView textView = (TextView) view.findViewById(textViewId);
        textView.setText(text);
        Fonts.apply(textView);
        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
