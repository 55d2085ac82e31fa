package ir.talriza.core.utils;

import ir.talriza.core.ClientMetadata;

public class AdadSdkInfoHelper {
    private static final String VERSION_NAME = "1.0";

    public static String getSdkType() {
        return ClientMetadata.getInstance().getSdkType();
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}
