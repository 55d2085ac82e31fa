/*
 * Kinds of ad container, each with a numeric code; no constant uses code 7.
 */
package ir.talriza.ad;

public enum AdContainerType {

    BANNER(1),
    VIDEO(2),
    VIDEO_CLOSABLE(3),
    VIDEO_FULL(4),
    FULLSCREEN_BANNER(5),
    FULLSCREEN_BANNER_VIDEO(6),
    NOTIFICATION(8);

    private final int code;

    AdContainerType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * A linear scan over the constants; any unmatched code, such as 7 or 0, returns null.
     */
    public static AdContainerType fromCode(int code) {
        AdContainerType adContainerType = null;
        for (AdContainerType item : AdContainerType.values())
            if (item.getCode() == code) {
                adContainerType = item;
                break;
            }
        return adContainerType;
    }

}
