package asr.eta.fak;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.webkit.DownloadListener;

/**
 * Platform calls whose form changed between Android versions.
 */
public class OldNew {

    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return context.getColor(id);
        return context.getResources().getColor(id);
    }

    /**
     * A drawable of its own, so that changing it changes no other view.
     */
    public static Drawable getDrawable(Context context, int id) {
        Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? context.getDrawable(id) : context.getResources().getDrawable(id);
        return drawable == null ? null : drawable.mutate();
    }

    public static void SetBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setBackground(drawable);
        else
            view.setBackgroundDrawable(drawable);
    }

    /**
     * Hands a web page's downloads to the app that opens their URL.
     */
    public static DownloadListener downloadListinear(final Activity activity) {
        return new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Config.OpenURL(activity, url);
            }
        };
    }
}
