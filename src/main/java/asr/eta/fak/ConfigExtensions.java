package asr.eta.fak;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

public class ConfigExtensions {
    public static boolean checkPayed(Context context, String payName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", 0);
        String dbValue = sharedPreferences.getString("smf_" + payName, "null");
        if (dbValue == "null") {
            return false;
        } else {
            String complex = getSMF(payName);
            if(complex.trim().equalsIgnoreCase(dbValue.trim()))
                return true;
            else
                return false;
        }
    }

    private static String getSMF(String payName) {

        int SDK = android.os.Build.VERSION.SDK_INT;

        int FactSDK = 1;

        while (SDK > 0) {
            int last_num = SDK % 10;
            FactSDK *= last_num;
            SDK /= 10;
        }

        String data = android.os.Build.VERSION.CODENAME + android.os.Build.BRAND + android.os.Build.MODEL + "'" + FactSDK + "'" + android.os.Build.ID + payName;

        String base64 = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);

        return base64;
    }

    public static void setPayOK(Context context, String payName) {
        String SMF = getSMF(payName);
        SharedPreferences sharedP = context.getSharedPreferences("setting", 0);
        SharedPreferences.Editor edit = sharedP.edit();
        edit.putString("smf_" + payName, SMF);
        edit.commit();
    }

    public static void startAddGoogleAccountIntent(Context context) {
        final Intent intent = new Intent("android.settings.ADD_ACCOUNT_SETTINGS");
        context.startActivity(intent);
    }
}
