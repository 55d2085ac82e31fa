/*
 * Collects facts about the device and its environment. Some methods read build constants, the
 * screen configuration or the window manager directly; the rest forward to DeviceUtils and
 * NetworkUtil, so their results depend on those helpers. No method keeps state between calls, and
 * the Context-taking methods need a live Context to reach resources or system services.
 */
package ir.talriza.core.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.norroza.anlogger.AnLogger;

public class DeviceInfoHelper {

    private DeviceInfoHelper() {
    }

    public DevicePlatform getDevicePlatform() {
        return DevicePlatform.ANDROID;
    }

    public static DeviceMedia getDeviceMedia(Context context) {
        // Masks screenLayout down to its size bits, so both large and extra-large layouts compare
        // at or above LARGE and count as TABLET. Small and normal layouts give PHONE, and BROWSER
        // is never returned.
        final boolean isTablet = (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isTablet ? DeviceMedia.TABLET : DeviceMedia.PHONE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.MANUFACTURER;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    @TargetApi(13)
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getSystemService can return null, and in that case this method returns null instead of a
        // size, so callers must check for it.
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            // getSize fills the Point in pixels, and the size may leave out system decoration such
            // as the navigation bar.
            display.getSize(size);
            return size;
        }
        return null;
    }

    public static String getDeviceProduct() {
        return Build.PRODUCT;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getCarrier(Context context) {
        return NetworkUtil.getNetworkOperator(context);
    }

    public static int getDpi(Context context) {
        return DeviceUtils.getDensityDpi(context);
    }

    public static String getLocale(Context context) {
        return DeviceUtils.getDeviceLocale(context).getLanguage();
    }

    public static String getNetworkType(Context context) {
        return NetworkUtil.getNetworkClass(context);
    }

    public static String getOrientation(Context context) {
        return DeviceUtils.getOrientationString(context);
    }

    public static String getOsType() {
        return "android";
    }

    /**
     * The X and Y getters each call getDeviceDimensions on their own, so reading both costs two
     * lookups.
     */
    public static int getScreenSizeX(Context context) {
        return DeviceUtils.getDeviceDimensions(context).x;
    }

    public static int getScreenSizeY(Context context) {
        return DeviceUtils.getDeviceDimensions(context).y;
    }

    public static boolean isWifi(Context context) {
        boolean wifi = false;
        try {
            // True only when the reported type name is exactly "wifi". A missing permission
            // throws, which is logged and leaves the result false.
            wifi = (NetworkUtil.getNetworkTypeName(context).equals("wifi"));
        } catch (InsufficientPermissionsException e) {
            AnLogger.info("ADAD_SDK", "Can't get wifi info, because of InsufficientPermissionsException");
        }

        return wifi;
    }

}
