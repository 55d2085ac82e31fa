package ir.talriza.core.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {

    public static String getNetworkOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null ? manager.getNetworkOperatorName() : "";
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    /**
     * "wifi", "2g", "3g", "4g" or "unknown".
     */
    public static String getNetworkClass(Context context) {
        if (!DeviceUtils.isPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE))
            return "unknown";
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected())
            return "unknown";
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return "wifi";
        if (info.getType() != ConnectivityManager.TYPE_MOBILE)
            return "unknown";
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "unknown";
            default:
                return "3g";
        }
    }

    /**
     * The active network's type in lower case ("wifi", "mobile", ...), or "" when offline.
     */
    public static String getNetworkTypeName(Context context) throws InsufficientPermissionsException {
        if (!DeviceUtils.isPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE))
            throw new InsufficientPermissionsException(Manifest.permission.ACCESS_NETWORK_STATE);
        NetworkInfo info = getActiveNetwork(context);
        if (info == null)
            return "";
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return "wifi";
        return info.getTypeName() != null ? info.getTypeName().toLowerCase() : "";
    }
}
