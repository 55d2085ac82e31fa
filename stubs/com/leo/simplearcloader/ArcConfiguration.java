// Stand-in for the SimpleArcLoader progress library: what the dialog shows.
package com.leo.simplearcloader;

import android.content.Context;

public class ArcConfiguration {
    private String text = "";

    public ArcConfiguration(Context context) {
    }

    /**
     * The stand-in draws one spinner whatever the style.
     */
    public void setLoaderStyle(SimpleArcLoader.STYLE loaderStyle) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
