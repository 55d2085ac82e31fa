package com.SDTCOStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

/**
 * An ImageButton that plays an animation when tapped before running its action.
 */
public class imageButton extends ImageButton {

    public imageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationClick(final Animation animation, final View.OnClickListener click) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (click != null)
                    click.onClick(v);
            }
        });
    }
}
