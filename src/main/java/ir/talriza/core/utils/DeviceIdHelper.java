package ir.talriza.core.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The device's ids, each null when it cannot be read (missing permission or hardware).
 */
public class DeviceIdHelper {
    private static volatile DeviceIdHelper instance;
    private final Context context;

    public static DeviceIdHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdHelper.class) {
                if (instance == null)
                    instance = new DeviceIdHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    private DeviceIdHelper(Context context) {
        this.context = context;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * No advertising-id library is bundled.
     */
    public String getGoogleAdvertisingId() {
        return null;
    }

    /**
     * No market advertising-id provider is known to the SDK.
     */
    public String getCafeBazaarAdvertisingId() {
        return null;
    }

    public String getBluetoothMacAddr() {
        try {
            if (!DeviceUtils.isPermissionGranted(context, Manifest.permission.BLUETOOTH))
                return null;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null ? adapter.getAddress() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager != null ? manager.getDeviceId() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getWifiMacAddress() {
        try {
            if (!DeviceUtils.isPermissionGranted(context, Manifest.permission.ACCESS_WIFI_STATE))
                return null;
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return manager != null ? manager.getConnectionInfo().getMacAddress() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
