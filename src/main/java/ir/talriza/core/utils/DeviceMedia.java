/*
 * Maps each device kind to a one-letter code and back. The static block fills the code-to-constant
 * map once when the class loads, and fromCode reads that map, returning null for an unknown or
 * null code.
 */
package ir.talriza.core.utils;

import java.util.HashMap;
import java.util.Map;

public enum DeviceMedia {

    PHONE("P"), TABLET("T"), BROWSER("B");

    private static Map<String, DeviceMedia> mValueMap;
    private String mCode;

    static {
        mValueMap = new HashMap<String, DeviceMedia>();
        DeviceMedia[] items = DeviceMedia.values();
        for (DeviceMedia item : items) {
            mValueMap.put(item.getCode(), item);
        }
    }

    DeviceMedia(String code) {
        this.mCode = code;
    }

    public String getCode() {
        return mCode;
    }

    public static DeviceMedia fromCode(String code) {
        return mValueMap.get(code);
    }

}
