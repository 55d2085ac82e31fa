package ir.talriza.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class DeviceUtils {

    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static Locale getDeviceLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return configuration.getLocales().get(0);
        return configuration.locale;
    }

    public static String getOrientationString(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "landscape" : "portrait";
    }

    /**
     * The screen's size in pixels; never null.
     */
    public static Point getDeviceDimensions(Context context) {
        Point size = DeviceInfoHelper.getScreenSize(context);
        if (size == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            size = new Point(metrics.widthPixels, metrics.heightPixels);
        }
        return size;
    }
}
