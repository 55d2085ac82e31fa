// Stand-in for the Tapsell ad network (no ads): an ad; the stand-in never hands one out.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellAd {
    public void show(Context context, TapsellShowOptions options, TapsellAdShowListener listener) {
    }
}
