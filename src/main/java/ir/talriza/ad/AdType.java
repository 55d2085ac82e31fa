/*
 * Kinds of ad content with numeric codes, which differ from the AdContainerType codes: BANNER is 2
 * here but 1 there. fromCode returns null for any code that is absent, such as 7.
 */
package ir.talriza.ad;

public enum AdType {

    TEXT(1), BANNER(2), VIDEO_CLOSABLE(3), VIDEO_SKIPPABLE(4), VIDEO_REWARD(5),
    FULLSCREEN_BANNER(6), NOTIFICATION(8);

    private final int code;

    AdType(int code) {
        this.code = code;
    }

    public int getValue() {
        return this.code;
    }

    public static AdType fromCode(int code) {
        AdType adType = null;
        for (AdType item : AdType.values())
            if (item.code == code) {
                adType = item;
                break;
            }
        return adType;
    }
}
