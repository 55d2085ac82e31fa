/*
 * Names the two platforms, each with a one-letter code and a lowercase verbose name. A map filled
 * once when the class loads lets fromCode turn a code back into a constant. Lookup is by code
 * only, so "A" yields ANDROID while "android" yields null.
 */
package ir.talriza.core.utils;

import java.util.HashMap;
import java.util.Map;

public enum DevicePlatform {

    ANDROID("A", "android"), IOS("I", "ios");

    private static Map<String, DevicePlatform> mValueMap;
    private String mCode;
    private String mVerbose;

    static {
        mValueMap = new HashMap<String, DevicePlatform>();
        DevicePlatform[] items = DevicePlatform.values();
        for (DevicePlatform item : items) {
            mValueMap.put(item.getCode(), item);
        }
    }

    DevicePlatform(String code, String verbose) {
        this.mCode = code;
        this.mVerbose = verbose;
    }

    public String getCode() {
        return mCode;
    }

    public String verbose() {
        return mVerbose;
    }

    public static DevicePlatform fromCode(String code) {
        return mValueMap.get(code);
    }

}
