package com.SDTCOInApp.Market;

/**
 * The market whose billing service sells the app's locked content.
 */
public class Pay {
    private static String SERVICE_NAME = "com.android.vending.billing.InAppBillingService.BIND";
    /**
     * The market app's package; "" binds the billing service declared in this app.
     */
    private static String SERVICE_PACKAGE = "";
    private static String SERVICE_PERMISSION = "com.android.vending.BILLING";

    public static String getServiceName() {
        return SERVICE_NAME;
    }

    public static String getServicePackage() {
        return SERVICE_PACKAGE;
    }

    public static String getServicePermission() {
        return SERVICE_PERMISSION;
    }
}
