package com.SDTCOStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the reader's font.
 */
public class textView extends TextView {

    public textView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this);
    }
}
