package com.SDTCOStyle;

import android.content.Context;
import android.widget.Button;

/**
 * A Button in the reader's font.
 */
public class button extends Button {

    public button(Context context) {
        super(context);
        Fonts.apply(this);
    }
}
